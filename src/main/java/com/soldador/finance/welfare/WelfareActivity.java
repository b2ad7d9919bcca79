/*
 * Declares WelfareActivity as a class with no supertype and no members.
 */
package com.soldador.finance.welfare;

public class WelfareActivity {
}
