/*
 * Defines and opens the app's local SQLite database file "Jicai.db" at schema version 1 and
 * creates its product table. The framework calls onCreate the first time a caller asks for the
 * database, and onCreate executes PRODUCT_CREATE_ENTRIES. That statement, like the other CREATE
 * TABLE strings in this class, is assembled by joining column-name constants from
 * ProductPersistenceContract with type suffixes and COMMA_SEP. The contract therefore has to
 * define every name referenced here for the class to compile, and the stored columns take the
 * contract's string values.
 */
package com.soldador.finance.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.soldador.finance.db.ProductPersistenceContract.ProductEntry;

/**
 * Subclassing SQLiteOpenHelper lets the framework decide when onCreate and onUpgrade run by
 * comparing DATABASE_VERSION with the version stored in the file. Callers obtain a database
 * through getWritableDatabase or getReadableDatabase rather than opening the file themselves.
 */
public class JicaiDBHelper extends SQLiteOpenHelper {

	// If you change the database schema, you must increment the database version.
    public static final int DATABASE_VERSION = 1;
    /**
     * Context resolves this name to a file in the app's private databases directory, so every
     * helper built with this name opens the same file.
     */
    public static final String DATABASE_NAME = "Jicai.db";

    /**
     * The null factory selects the framework's default cursor class. The constructor neither opens
     * nor creates the file; that waits for the first getWritableDatabase or getReadableDatabase
     * call.
     */
    public JicaiDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs once, when the file is new and has no stored version, inside a transaction that the
     * helper opens. If execSQL throws, creation rolls back, the version is not recorded, and the
     * next open tries again.
     */
    public void onCreate(SQLiteDatabase db) {
    	db.execSQL(PRODUCT_CREATE_ENTRIES);
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
    
    /**
     * Each type suffix starts with a space so it can follow a column name directly; for example
     * "id" + INTEGER_TYPE gives "id INTEGER".
     */
    private static final String INTEGER_TYPE = " INTEGER";
    private static final String TEXT_TYPE = " TEXT";
    /**
     * SQLite has no date storage class, and a DATETIME declaration gets NUMERIC affinity. Values
     * that look like numbers are stored as numbers, and other text such as "2020-01-01 10:00"
     * stays text.
     */
    private static final String DATETIME_TYPE = " DATETIME";
    /**
     * SQLite has no boolean storage class, so a column declared with this suffix stores flags as
     * integers such as 0 and 1.
     */
    private static final String BOOLEAN_TYPE = " INTEGER";
    /**
     * The word FLOAT contains "FLOA", which gives the column REAL affinity. Rates are then held as
     * 8-byte floating-point values, so a decimal such as 0.1 is not stored exactly.
     */
    private static final String FLOAT_TYPE = " FLOAT";
    /**
     * The separator has no trailing space, so the generated list reads "_id TEXT PRIMARY KEY,id
     * INTEGER,name TEXT".
     */
    private static final String COMMA_SEP = ",";
    /**
     * Expands to "CREATE TABLE IF NOT EXISTS product (_id TEXT PRIMARY KEY,id INTEGER,name
     * TEXT,amt TEXT,...,is_index TEXT )". IF NOT EXISTS turns a repeat run into a no-op instead of
     * an error. Because _id is declared TEXT rather than INTEGER, it does not alias the rowid.
     * Amount columns such as amt and remain_amt have TEXT affinity, so comparisons and ORDER BY on
     * them are textual, and "10" sorts before "9".
     */
    private static final String PRODUCT_CREATE_ENTRIES =
            "CREATE TABLE IF NOT EXISTS " + ProductEntry.TABLE_NAME + " (" +
            		ProductEntry._ID + TEXT_TYPE + " PRIMARY KEY" + COMMA_SEP +
            		ProductEntry.COLUMN_NAME_ID + INTEGER_TYPE  + COMMA_SEP +
                    ProductEntry.COLUMN_NAME_NAME + TEXT_TYPE + COMMA_SEP +
                    ProductEntry.COLUMN_NAME_AMT + TEXT_TYPE + COMMA_SEP +
                    ProductEntry.COLUMN_NAME_STATUS + TEXT_TYPE + COMMA_SEP +
                    ProductEntry.COLUMN_NAME_INTERESTRATE + FLOAT_TYPE + COMMA_SEP +
                    ProductEntry.COLUMN_NAME_EXTRALNTERESTRATE + FLOAT_TYPE + COMMA_SEP +
                    ProductEntry.COLUMN_NAME_COLLECTDURATION + INTEGER_TYPE + COMMA_SEP +
                    ProductEntry.COLUMN_NAME_ISNEW + TEXT_TYPE + COMMA_SEP +
                    ProductEntry.COLUNM_NAME_REMAINAMT + TEXT_TYPE + COMMA_SEP +
                    ProductEntry.COLUMN_NAME_ACTIVITY + TEXT_TYPE + COMMA_SEP +
                    ProductEntry.COLUMN_NAME_INCAMT + TEXT_TYPE + COMMA_SEP +
            		ProductEntry.COLUMN_NAME_MAXAMT + TEXT_TYPE + COMMA_SEP +
            		ProductEntry.COLUMN_NAME_PERCENT + FLOAT_TYPE + COMMA_SEP +
            		ProductEntry.COLUMN_NAME_ISINDEX + TEXT_TYPE + " )";

    
    private static final String CashInfo =
            "CREATE TABLE IF NOF EXISTS " + ProductPersistenceContract.CashInfo.TABLE_NAME + "(" +
            		ProductPersistenceContract.CashInfo._ID + TEXT_TYPE + " PRIMAPY_KE" + COMMA_SEP +
            		ProductPersistenceContract.CashInfo.COLUMN_NAME_CORPUS + TEXT_TYPE + COMMA_SEP +
                    ProductPersistenceContract.CashInfo.COLUMN_NAME_REMAINNUM + INTEGER_TYPE + COMMA_SEP +
                    ProductPersistenceContract.CashInfo.COLUMN_NAME_PROFIT + TEXT_TYPE + COMMA_SEP +
                    ProductPersistenceContract.CashInfo.COLUMN_NAME_LIMITAMT + TEXT_TYPE + COMMA_SEP +
                    ProductPersistenceContract.CashInfo.COLUMN_NAME_INCAMT + TEXT_TYPE + ")"	;
    
    private static final String Cash =
            "CREATE TABLE IF NOF EXISTS " + ProductPersistenceContract.Cash.TABLE_NAME + "(" +
            		ProductPersistenceContract.Cash._ID + TEXT_TYPE + " PRIMAPY_KE" + COMMA_SEP +
            		ProductPersistenceContract.Cash.COLUMN_NAME_ID + INTEGER_TYPE + COMMA_SEP +
					ProductPersistenceContract.Cash.COLUMN_NAME_AMT + TEXT_TYPE + COMMA_SEP +
                    ProductPersistenceContract.Cash.COLUMN_NAME_SOURCE + TEXT_TYPE + COMMA_SEP +
                    ProductPersistenceContract.Cash.COLUMN_NAME_DATE + DATETIME_TYPE + COMMA_SEP +
                    ProductPersistenceContract.Cash.COLUMN_NAME_REPAYDATE + DATETIME_TYPE + COMMA_SEP +
                    ProductPersistenceContract.Cash.COLUMN_NAME_STATUS + INTEGER_TYPE + ")";
    
    private static final String Card =
            "CREATE TABLE IF NOF EXISTS " + ProductPersistenceContract.Card.TABLE_NAME + "(" +
            		ProductPersistenceContract.Card._ID + TEXT_TYPE + " PRIMAPY_KE" + COMMA_SEP +
            		ProductPersistenceContract.Card.COLUMN_NAME_ID + INTEGER_TYPE + COMMA_SEP +
            		ProductPersistenceContract.Card.COLUMN_NAME_USERID + TEXT_TYPE + COMMA_SEP +
            		ProductPersistenceContract.Card.COLUMN_NAME_BANKNAME + TEXT_TYPE + COMMA_SEP +
                    ProductPersistenceContract.Card.COLUMN_NAME_BANCODE + TEXT_TYPE + COMMA_SEP +
                    ProductPersistenceContract.Card.COLUMN_NAME_ONELIMITAMT + TEXT_TYPE + COMMA_SEP +
                    ProductPersistenceContract.Card.COLUMN_NAME_DAYLIMITAMT + TEXT_TYPE + COMMA_SEP +
                    ProductPersistenceContract.Card.COLUMN_NAME_MOTHLIMitAMT + TEXT_TYPE + COMMA_SEP +
                    ProductPersistenceContract.Card.COLUMN_NAME_CARDLAST + TEXT_TYPE + COMMA_SEP +
                    ProductPersistenceContract.Card.COLUMN_NAME_ISCURRENT + TEXT_TYPE + ")";
    
    private static final String Capital =
            "CREATE TABLE IF NOF EXISTS " + ProductPersistenceContract.Capital.TABLE_NAME + "(" +
                    ProductPersistenceContract.Capital._ID + TEXT_TYPE + " PRIMAPY_KE" + COMMA_SEP +
                    ProductPersistenceContract.Capital.COLUMN_NAME_ID + INTEGER_TYPE + COMMA_SEP +
                    ProductPersistenceContract.Capital.COLUMN_NAME_ORDERID + TEXT_TYPE + COMMA_SEP +
                    ProductPersistenceContract.Capital.COLUMN_NAME_PRODUCTNAME + TEXT_TYPE + COMMA_SEP +
                    ProductPersistenceContract.Capital.COLUMN_NAME_CORPUS + TEXT_TYPE + COMMA_SEP +
                    ProductPersistenceContract.Capital.COLUMN_NAME_PROFIT + TEXT_TYPE + COMMA_SEP +
                    ProductPersistenceContract.Capital.COLUMN_NAME_EXPIRDATE + DATETIME_TYPE + COMMA_SEP +
                    ProductPersistenceContract.Capital.COLUMN_NAME_INVESTDATE + DATETIME_TYPE + ")";
    
    private static final String Bank =
            "CREATE TABLE IF NOF EXISTS " + ProductPersistenceContract.Bank.TABLE_NAME + "(" +
            		ProductPersistenceContract.Bank._ID + TEXT_TYPE + " PRIMAPY_KE" + COMMA_SEP +
            		ProductPersistenceContract.Bank.COLUMN_NAME_ID + INTEGER_TYPE + COMMA_SEP +
					ProductPersistenceContract.Bank.COLUMN_NAME_NAME + TEXT_TYPE + COMMA_SEP +
                    ProductPersistenceContract.Bank.COLUMN_NAME_BANKCODE + TEXT_TYPE + COMMA_SEP +
                    ProductPersistenceContract.Bank.COLUMN_NAME_CARDNO + TEXT_TYPE + COMMA_SEP +
                    ProductPersistenceContract.Bank.COLUMN_NAME_ONELIMITAMT + TEXT_TYPE + COMMA_SEP +
                    ProductPersistenceContract.Bank.COLUMN_NAME_DAYLIMITAMT + TEXT_TYPE + COMMA_SEP +
					ProductPersistenceContract.Bank.COLUMN_NAME_MOTHLIMitAMT +  TEXT_TYPE + ")";
    
    
    private static final String CurrentInfo =
            "CREATE TABLE IF NOF EXISTS " + ProductPersistenceContract.CurrentInfo.TABLE_NAME + "(" +
            		ProductPersistenceContract.CurrentInfo._ID + TEXT_TYPE + " PRIMAPY_KE" +
            		ProductPersistenceContract.CurrentInfo.COLUMN_NAME_TOTALASSETAMT + TEXT_TYPE + COMMA_SEP +
                    ProductPersistenceContract.CurrentInfo.COLUMN_NAME_CORPUS + TEXT_TYPE + COMMA_SEP +
					ProductPersistenceContract.CurrentInfo.COLUMN_NAME_YESTERDAYTOTALPROFIT + TEXT_TYPE + COMMA_SEP +
                    ProductPersistenceContract.CurrentInfo.COLUMN_NAME_PRODUCTID + INTEGER_TYPE + ")";
    
    
    private static final String DealDetail =
            "CREATE TABLE IF NOF EXISTS " + ProductPersistenceContract.DealDetail.TABLE_NAME + "(" +
            		ProductPersistenceContract.DealDetail._ID + TEXT_TYPE + " PRIMAPY_KE" +
            		ProductPersistenceContract.DealDetail.COLUMN_NAME_ID + INTEGER_TYPE + COMMA_SEP +
            		ProductPersistenceContract.DealDetail.COLUMN_NAME_USERID + INTEGER_TYPE + COMMA_SEP +
					ProductPersistenceContract.DealDetail.COLUMN_NAME_PRODUCTID + TEXT_TYPE + COMMA_SEP +
            		ProductPersistenceContract.DealDetail.COLUMN_NAME_AMT + TEXT_TYPE + COMMA_SEP +
            		ProductPersistenceContract.DealDetail.COLUMU_NAME_INFO + TEXT_TYPE + COMMA_SEP +
            		ProductPersistenceContract.DealDetail.COLUMU_NAME_PRODUCTNAME + TEXT_TYPE + COMMA_SEP +
					ProductPersistenceContract.DealDetail.COLUMU_NAME_SOURCE + TEXT_TYPE + COMMA_SEP +
            		ProductPersistenceContract.DealDetail.COLUMU_NAME_REPAYDATE + DATETIME_TYPE + COMMA_SEP +
            		ProductPersistenceContract.DealDetail.COLUMU_NAME_DATE + DATETIME_TYPE + COMMA_SEP +
            		ProductPersistenceContract.DealDetail.COLUMU_NAME_STATUS + TEXT_TYPE + COMMA_SEP +
            		ProductPersistenceContract.DealDetail.COLUMU_NAME_TYPE + TEXT_TYPE  + ")";
    

    private static final String UserInfo =
            "CREATE TABLE IF NOF EXISTS " + ProductPersistenceContract.UserInfo.TABLE_NAME + "(" +
            		ProductPersistenceContract.UserInfo._ID + TEXT_TYPE + " PRIMAPY_KE" +
            		ProductPersistenceContract.UserInfo.COLUMN_NAME_ID + INTEGER_TYPE + COMMA_SEP +
					ProductPersistenceContract.UserInfo.COLUMN_NAME_CURRENTASSETAMT + TEXT_TYPE + COMMA_SEP +
            		ProductPersistenceContract.UserInfo.COLUMN_NAME_ISEXISTMSG + TEXT_TYPE + COMMA_SEP +
            		ProductPersistenceContract.UserInfo.COLUMN_NAME_CREDITSNUM + INTEGER_TYPE + COMMA_SEP +
            		ProductPersistenceContract.UserInfo.COLUMN_NAME_CASHAMT + TEXT_TYPE + COMMA_SEP +
					ProductPersistenceContract.UserInfo.COLUMN_NAME_TODAYTOTALPROFIT + TEXT_TYPE + COMMA_SEP +
            		ProductPersistenceContract.UserInfo.COLUMN_NAME_IDENTITY + TEXT_TYPE + COMMA_SEP +
					ProductPersistenceContract.UserInfo.COLUMN_NAME_TOTALASSETAMT + TEXT_TYPE + COMMA_SEP +
            		ProductPersistenceContract.UserInfo.COLUMN_NAME_TOTALPROFITAMT + TEXT_TYPE + COMMA_SEP +
					ProductPersistenceContract.UserInfo.COLUMN_NAME_USERKEY + TEXT_TYPE + COMMA_SEP +
					ProductPersistenceContract.UserInfo.COLUMN_NAME_REALNAME + TEXT_TYPE + COMMA_SEP +
					ProductPersistenceContract.UserInfo.COLUMN_NAME_UNPAYNUM + INTEGER_TYPE + COMMA_SEP +
					ProductPersistenceContract.UserInfo.COLUMN_NAME_ISVERIFY + TEXT_TYPE + COMMA_SEP + 
					ProductPersistenceContract.UserInfo.COLUMN_NAME_TELEPHONE + TEXT_TYPE + COMMA_SEP + 
					ProductPersistenceContract.UserInfo.COLUMN_NAME_CARDNUM + INTEGER_TYPE + ")";
	
    
    private static final String Page =
            "CREATE TABLE IF NOF EXISTS " + ProductPersistenceContract.Page.TABLE_NAME + "(" +
				ProductPersistenceContract.Page._ID + TEXT_TYPE + " PRIMAPY_KE" +
					ProductPersistenceContract.Page.COLUMN_NAME_PAGESIZE + INTEGER_TYPE + COMMA_SEP +
					ProductPersistenceContract.Page.COLUMN_NAME_CURRENTPAGE + INTEGER_TYPE + COMMA_SEP +
					ProductPersistenceContract.Page.COLUMN_NAME_TOTALNUM + INTEGER_TYPE +  COMMA_SEP +
					ProductPersistenceContract.Page.COLUMN_NAME_PAGENUM + INTEGER_TYPE + ")" ;
    
    private static final String Message = 
    		"CREATE TABLE IF NOF EXISTS " + ProductPersistenceContract.Message.TABLE_NAME + "(" + 
    			ProductPersistenceContract.Message._ID + TEXT_TYPE + " PRIMAPY_KE" + 
    			ProductPersistenceContract.Message.COLUMN_NAME_MAGID + INTEGER_TYPE + COMMA_SEP + 
    			ProductPersistenceContract.Message.COLUMN_NAME_TITLE + TEXT_TYPE + COMMA_SEP + 
    			ProductPersistenceContract.Message.COLUMN_NAME_INFO + TEXT_TYPE + COMMA_SEP + 
    			ProductPersistenceContract.Message.COLUMN_NAME_MSGTYPE + TEXT_TYPE + COMMA_SEP +
    			ProductPersistenceContract.Message.COLUMN_NAME_ISREAD + TEXT_TYPE + COMMA_SEP +
    			ProductPersistenceContract.Message.COLUMN_NAME_MSGVISIBLETYPE + TEXT_TYPE + COMMA_SEP + 
    			ProductPersistenceContract.Message.COLUMN_NAME_SENDTIME + DATETIME_TYPE + COMMA_SEP + 
    			ProductPersistenceContract.Message.COLUMN_NAME_WHAT + INTEGER_TYPE + ")";
    
    private static final String Invitation = 
    		"CREATE TABLE IF NOF EXISTS " + ProductPersistenceContract.Invitation.TABLE_NAME + "(" + 
    				ProductPersistenceContract.Invitation._ID + TEXT_TYPE + " PRIMAPY_KE" + 
    				ProductPersistenceContract.Invitation.COLUMN_NAME_ID + INTEGER_TYPE + COMMA_SEP + 
    				ProductPersistenceContract.Invitation.COLUMN_NAME_INVITEDATE + DATETIME_TYPE + COMMA_SEP + 
    				ProductPersistenceContract.Invitation.COLUMN_NAME_TELEPHONE + TEXT_TYPE + COMMA_SEP + 
    				ProductPersistenceContract.Invitation.COLUMN_NAME_AWARD + INTEGER_TYPE + COMMA_SEP +
    				ProductPersistenceContract.Invitation.COLUMN_NAME_ISINVEST + INTEGER_TYPE + ")";
    
    private static final String Integral = 
    		"CREATE TABLE IF NOF EXISTS " + ProductPersistenceContract.Integral.TABLE_NAME + "(" + 
    				ProductPersistenceContract.Integral._ID + TEXT_TYPE + " PRIMAPY_KE" + 
    				ProductPersistenceContract.Integral.COLUMN_NAME_TOTALCREDIT + TEXT_TYPE + COMMA_SEP + 
    				ProductPersistenceContract.Integral.COLUMN_NAME_ID + INTEGER_TYPE + COMMA_SEP + 
    				ProductPersistenceContract.Integral.COLUMN_NAME_DATE + DATETIME_TYPE + COMMA_SEP + 
    				ProductPersistenceContract.Integral.COLUMN_NAME_SOURCE + TEXT_TYPE + COMMA_SEP + 
    				ProductPersistenceContract.Integral.COLUMN_NAME_AWARD + TEXT_TYPE + COMMA_SEP + 
    				ProductPersistenceContract.Integral.COLUMN_NAME_STATUS + INTEGER_TYPE + ")";
    
    private static final String Product = 
    		"CREATE TABLE IF NOF EXISTS " + ProductPersistenceContract.Product.TABLE_NAME + "(" + 
    				ProductPersistenceContract.Product._ID + TEXT_TYPE + " PRIMAPY_KE" + 
    				ProductPersistenceContract.Product.COLUMN_NAME_ID + INTEGER_TYPE + COMMA_SEP + 
    				ProductPersistenceContract.Product.COLUMN_NAME_REMAINAMT + TEXT_TYPE + COMMA_SEP + 
    				ProductPersistenceContract.Product.COLUMN_NAME_DURATION + INTEGER_TYPE + COMMA_SEP + 
    				ProductPersistenceContract.Product.COLUMN_NAME_RATE + TEXT_TYPE + COMMA_SEP + 
    				ProductPersistenceContract.Product.COLUMN_NAME_STATUS + TEXT_TYPE + COMMA_SEP +
    				ProductPersistenceContract.Product.COLUMN_NAME_NAME + TEXT_TYPE + COMMA_SEP + 
    				ProductPersistenceContract.Product.COLUMN_NAME_EXTRARATE + TEXT_TYPE + COMMA_SEP +
    				ProductPersistenceContract.Product.COLUMN_NAME_CATEGORY + TEXT_TYPE + COMMA_SEP +
    				ProductPersistenceContract.Product.COLUMN_NAME_TYPE + INTEGER_TYPE + ")";
   
    private static final String Updatelnfo = 
    		"CREATE TABLE IF NOF EXISTS " + ProductPersistenceContract.Updatelnfo.TABLE_NAME + "(" + 
    				ProductPersistenceContract.Updatelnfo._ID + TEXT_TYPE + " PRIMAPY_KE" + 
    				ProductPersistenceContract.Updatelnfo.COLUMN_NAME_VERSION + TEXT_TYPE + COMMA_SEP +
    				ProductPersistenceContract.Updatelnfo.COLUMN_NAME_URL  + TEXT_TYPE + COMMA_SEP + 
    				ProductPersistenceContract.Updatelnfo.COLUMN_NAME_DESCRIPTION + TEXT_TYPE + ")";
    
    private static final String ProductDetail = 
    		"CREATE TABLE IF NOF EXISTS " + ProductPersistenceContract.ProductDetail.TABLE_NAME + "(" + 
    				ProductPersistenceContract.ProductDetail._ID + TEXT_TYPE + " PRIMAPY_KE" + 
    				ProductPersistenceContract.ProductDetail.COLUMN_NAME_ID + INTEGER_TYPE + COMMA_SEP +
    				ProductPersistenceContract.ProductDetail.COLUMN_NAME_NAME + TEXT_TYPE + COMMA_SEP + 
    				ProductPersistenceContract.ProductDetail.COLUMN_NAME_STATUS + TEXT_TYPE + COMMA_SEP +
    				ProductPersistenceContract.ProductDetail.COLUMN_NAME_AMT + TEXT_TYPE + COMMA_SEP + 
    				ProductPersistenceContract.ProductDetail.COLUMN_NAME_INTERESTRATE + TEXT_TYPE + COMMA_SEP + 
    				ProductPersistenceContract.ProductDetail.COLUMN_NAME_EXTRAINTERESTRATE + TEXT_TYPE + COMMA_SEP + 
    				ProductPersistenceContract.ProductDetail.COLUMN_NAME_COLLECTDURATION + INTEGER_TYPE + COMMA_SEP + 
    				ProductPersistenceContract.ProductDetail.COLUMN_NAME_ISNEW + TEXT_TYPE + COMMA_SEP + 
    				ProductPersistenceContract.ProductDetail.COLUMN_NAME_REMIANAMT + TEXT_TYPE + COMMA_SEP +
    				ProductPersistenceContract.ProductDetail.COLUMN_NAME_ACTIVITY + TEXT_TYPE + COMMA_SEP + 
    				ProductPersistenceContract.ProductDetail.COLUMN_NAME_LIMITAMT + TEXT_TYPE + COMMA_SEP + 
    				ProductPersistenceContract.ProductDetail.COLUMN_NAME_DATE + TEXT_TYPE  + ")";
    
    
}
