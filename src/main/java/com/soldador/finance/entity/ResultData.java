/*
 * Generic answer wrapper: the type argument gives the payload type, isSucc tests the code, and
 * Page carries only a list's total count.
 */
package com.soldador.finance.entity;

/**
 * The envelope of every backend answer: errCode "0" is success, errMsg says why not, data holds
 * the payload and page the paging figures of a list.
 */
public class ResultData<T> {
    private String errCode;
    private String errMsg;
    private T data;
    private Page page;

    public boolean isSucc() {
        // The constant comes first, so a missing errCode (null) reads as a failure instead of
        // throwing.
        return "0".equals(errCode);
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Page getPage() {
        return page;
    }

    public static class Page {
        private int totalNum;

        public int getTotalNum() {
            return totalNum;
        }
    }
}
