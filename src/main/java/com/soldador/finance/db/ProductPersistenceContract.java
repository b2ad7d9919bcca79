/*
 * Holds the table and column names shared by the database code: one nested holder class per table,
 * each carrying its TABLE_NAME and its column constants. Each holder implements BaseColumns and so
 * inherits _ID ("_id") and _COUNT ("_count"). JicaiDBHelper reads these constants when it builds
 * its CREATE TABLE strings. SQL sees only each constant's string value, so code that builds
 * queries or ContentValues keys should use the constants rather than retyping names.
 */
package com.soldador.finance.db;

import android.provider.BaseColumns;

/**
 * Declared final, so the contract cannot be extended; it is used only through its static nested
 * classes and constants.
 */
public final class ProductPersistenceContract {
    public ProductPersistenceContract() {}

    
    
    /**
     * The productdetail names have no underscores ("interestrate", "collectduration"), while
     * ProductEntry uses "interest_rate" and "collect_duration". A query therefore has to take its
     * names from the class that matches the table it reads.
     */
    public static abstract class ProductDetail implements BaseColumns{
    	public static final String TABLE_NAME = "productdetail";
    	public static final String COLUMN_NAME_ID = "id";
    	public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_STATUS = "status";
        public static final String COLUMN_NAME_AMT = "amt";
        public static final String COLUMN_NAME_INTERESTRATE = "interestrate";
        public static final String COLUMN_NAME_EXTRAINTERESTRATE = "extrainterestrate";
        public static final String COLUMN_NAME_COLLECTDURATION = "collectduration";
        public static final String COLUMN_NAME_ISNEW = "innew";
        public static final String COLUMN_NAME_REMIANAMT = "remianamt";
        public static final String COLUMN_NAME_ACTIVITY = "activity";
        public static final String COLUMN_NAME_LIMITAMT = "limitamt";
        public static final String COLUMN_NAME_DATE = "date";
    }
    
    /**
     * Like every holder here, this class is abstract, so it is never instantiated and serves only
     * as a namespace for its constants plus the inherited _ID.
     */
    public static abstract class Updatelnfo implements BaseColumns {
        public static final String TABLE_NAME = "updatelnfo";
        public static final String COLUMN_NAME_URL = "url";
        public static final String COLUMN_NAME_VERSION = "version";
        public static final String COLUMN_NAME_DESCRIPTION = "description";
    }
    
    public static abstract class Product implements BaseColumns {
        public static final String TABLE_NAME = "product";
        public static final String COLUMN_NAME_ID = "id";
        public static final String COLUMN_NAME_REMAINAMT = "remainamt";
        public static final String COLUMN_NAME_DURATION = "duration";
        public static final String COLUMN_NAME_RATE = "rate";
        public static final String COLUMN_NAME_STATUS = "status";
        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_EXTRARATE = "extrarate";
        public static final String COLUMN_NAME_CATEGORY = "category";
        public static final String COLUMN_NAME_TYPE = "type";
    }
	
    public static abstract class Page implements BaseColumns {
    	public static final String TABLE_NAME = "page";
    	public static final String COLUMN_NAME_PAGESIZE = "magid";
    	public static final String COLUMN_NAME_CURRENTPAGE = "currentpage";
    	public static final String COLUMN_NAME_TOTALNUM = "totalnum";
    	public static final String COLUMN_NAME_PAGENUM = "pagenum";
    }
    
    /**
     * Message columns go into JicaiDBHelper's message string in a different order from their
     * declaration here. Code that reads by column index must follow the table's order, while
     * lookups by name through these constants do not depend on order.
     */
    public static abstract class Message implements BaseColumns {
    	public static final String TABLE_NAME = "message";
    	
    	public static final String COLUMN_NAME_MAGID = "magid";
    	public static final String COLUMN_NAME_TITLE = "title";
        public static final String COLUMN_NAME_INFO = "info";
        public static final String COLUMN_NAME_MSGTYPE = "msgtype";
        public static final String COLUMN_NAME_MSGVISIBLETYPE = "msgvisibletype";
        public static final String COLUMN_NAME_SENDTIME = "senotime";
        public static final String COLUMN_NAME_WHAT = "what";
        public static final String COLUMN_NAME_ISREAD = "isread";
    }
    
    /**
     * The "award" string is shared with Integral, and "telephone" is shared with UserInfo. A query
     * that joins those tables must qualify these names with the table name.
     */
    public static abstract class Invitation implements BaseColumns {
    	public static final String TABLE_NAME = "invitation";
    	public static final String COLUMN_NAME_ID = "id";
    	public static final String COLUMN_NAME_INVITEDATE = "invitedate";
    	public static final String COLUMN_NAME_TELEPHONE = "telephone";
    	public static final String COLUMN_NAME_AWARD = "award";
    	public static final String COLUMN_NAME_ISINVEST = "isinvest";
    }
    
    public static abstract class Integral implements BaseColumns {
    	public static final String TABLE_NAME = "integral";
    	
    	public static final String COLUMN_NAME_TOTALCREDIT = "totalcredit";
    	public static final String COLUMN_NAME_ID = "id";
    	public static final String COLUMN_NAME_DATE = "date";
    	public static final String COLUMN_NAME_SOURCE = "source";
    	public static final String COLUMN_NAME_AWARD = "award";
    	public static final String COLUMN_NAME_STATUS = "status";
    }
    
    /**
     * The identifiers here mix the COLUMN_NAME_ and COLUMU_NAME_ prefixes, and JicaiDBHelper
     * refers to each by exactly the identifier declared here, so renaming one means updating both
     * files together.
     */
    public static abstract class DealDetail implements BaseColumns {
    	public static final String TABLE_NAME = "dealdetail";
    	public static final String COLUMN_NAME_ID = "id";
    	public static final String COLUMN_NAME_USERID = "userid";
    	public static final String COLUMN_NAME_PRODUCTID = "productid";
    	public static final String COLUMN_NAME_AMT = "amt";
    	public static final String COLUMU_NAME_INFO = "info";
    	public static final String COLUMU_NAME_PRODUCTNAME = "productname";
    	public static final String COLUMU_NAME_SOURCE = "source";
    	public static final String COLUMU_NAME_REPAYDATE = "repaydate";
    	public static final String COLUMU_NAME_DATE = "date";
    	public static final String COLUMU_NAME_STATUS = "status";
    	public static final String COLUMU_NAME_TYPE = "type";
    }

    /**
     * Declares no "id" column, so a row in currentinfo can be told apart only by the inherited
     * _ID.
     */
    public static abstract class CurrentInfo implements BaseColumns {
        public static final String TABLE_NAME = "currentinfo";
        public static final String COLUMN_NAME_TOTALASSETAMT = "totalassetamt";
        public static final String COLUMN_NAME_CORPUS = "corpus";
        public static final String COLUMN_NAME_YESTERDAYTOTALPROFIT = "yrsterdaytotalprofit";
        public static final String COLUMN_NAME_PRODUCTID = "productid";
    }

	/**
	 * As in CurrentInfo, there is no "id" column, so the inherited _ID is the only key for
	 * cashinfo rows.
	 */
	public static abstract class CashInfo implements BaseColumns {
		public static final String TABLE_NAME = "cashinfo";

		public static final String COLUMN_NAME_CORPUS = "corpus";
		public static final String COLUMN_NAME_REMAINNUM = "remainnum";
		public static final String COLUMN_NAME_PROFIT = "profit";
		public static final String COLUMN_NAME_LIMITAMT = "limitamt";
		public static final String COLUMN_NAME_INCAMT = "incamt";
	}
	
	/**
	 * JicaiDBHelper declares date and repaydate as DATETIME, so the stored form of these values
	 * depends entirely on what the writer passes in.
	 */
	public static abstract class Cash implements BaseColumns {
		public static final String TABLE_NAME = "cash";

		public static final String COLUMN_NAME_ID = "id";
		public static final String COLUMN_NAME_AMT = "amt";
		public static final String COLUMN_NAME_SOURCE = "source";
		public static final String COLUMN_NAME_DATE = "date";
		public static final String COLUMN_NAME_REPAYDATE = "repaydate";
		public static final String COLUMN_NAME_STATUS = "status";
	}
	
	/**
	 * The "corpus" and "profit" strings also appear in CashInfo, and "productname" also appears in
	 * DealDetail, so a join across these tables needs table-qualified names.
	 */
	public static abstract class Capital implements BaseColumns {
		public static final String TABLE_NAME = "capital";

		public static final String COLUMN_NAME_ID = "id";
		public static final String COLUMN_NAME_ORDERID = "orderid";
		public static final String COLUMN_NAME_PRODUCTNAME = "productname";
		public static final String COLUMN_NAME_CORPUS = "corpus";
		public static final String COLUMN_NAME_PROFIT = "profit";
		public static final String COLUMN_NAME_EXPIRDATE = "expiredate";
		public static final String COLUMN_NAME_INVESTDATE = "investdate";
	}
	
	/**
	 * Card and Bank share the strings "bankcode", "onelimitamt", "daylimitamt" and "mothlimitamt",
	 * so a join between them must qualify those columns with the table.
	 */
	public static abstract class Card implements BaseColumns {
		public static final String TABLE_NAME = "card";

		public static final String COLUMN_NAME_ID = "id";
		public static final String COLUMN_NAME_USERID = "userid";
		public static final String COLUMN_NAME_BANKNAME = "bankname";
		public static final String COLUMN_NAME_BANCODE = "bankcode";
		public static final String COLUMN_NAME_ONELIMITAMT = "onelimitamt";
		public static final String COLUMN_NAME_DAYLIMITAMT = "daylimitamt";
		public static final String COLUMN_NAME_MOTHLIMitAMT = "mothlimitamt";
		public static final String COLUMN_NAME_CARDLAST = "cardlast";
		public static final String COLUMN_NAME_ISCURRENT = "iscurrent";

	}
	
	
	/**
	 * Bank stores a full "cardno" column, whereas Card stores "cardlast"; the other limit columns
	 * carry the same strings as in Card.
	 */
	public static abstract class Bank implements BaseColumns {
		public static final String TABLE_NAME = "bank";
		public static final String COLUMN_NAME_ID = "id";
		public static final String COLUMN_NAME_NAME = "name";
		public static final String COLUMN_NAME_BANKCODE = "bankcode";
		public static final String COLUMN_NAME_CARDNO = "cardno";
		public static final String COLUMN_NAME_ONELIMITAMT = "onelimitamt";
		public static final String COLUMN_NAME_DAYLIMITAMT = "daylimitamt";
		public static final String COLUMN_NAME_MOTHLIMitAMT = "mothlimitamt";
	}
	
	
    /**
     * The only holder whose table JicaiDBHelper.onCreate creates. PRODUCT_CREATE_ENTRIES lists
     * these columns in this order after _id, so adding a constant here creates no column until it
     * is also added to that string.
     */
    public static abstract class ProductEntry implements BaseColumns {
        public static final String TABLE_NAME = "product";
        public static final String COLUMN_NAME_ID = "id";
        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_AMT = "amt";
        public static final String COLUMN_NAME_STATUS = "status";
        public static final String COLUMN_NAME_INTERESTRATE = "interest_rate";
        public static final String COLUMN_NAME_EXTRALNTERESTRATE = "extralnterest_rate";
        public static final String COLUMN_NAME_COLLECTDURATION = "collect_duration";
        public static final String COLUMN_NAME_ISNEW = "is_new";
        public static final String COLUNM_NAME_REMAINAMT = "remain_amt";
        public static final String COLUMN_NAME_ACTIVITY = "activity";
        public static final String COLUMN_NAME_INCAMT = "incamt";
        public static final String COLUMN_NAME_MAXAMT = "maxamt";
        public static final String COLUMN_NAME_PERCENT = "percent";
        public static final String COLUMN_NAME_ISINDEX = "is_index";
    }
    
    /**
     * Several counters, such as creditsnum, unpaynum and cardnum, are declared INTEGER in
     * JicaiDBHelper's userinfo string, while the amount columns are declared TEXT. Reads must
     * therefore use getInt for the counters and getString for the amounts.
     */
    public static abstract class UserInfo implements BaseColumns {
    	public static final String TABLE_NAME = "userinfo";
    	public static final String COLUMN_NAME_ID = "id";
    	public static final String COLUMN_NAME_CURRENTASSETAMT = "currentassetamt";
    	public static final String COLUMN_NAME_ISEXISTMSG = "isexistmsg";
    	public static final String COLUMN_NAME_CREDITSNUM = "creditsnum";
    	public static final String COLUMN_NAME_CASHAMT = "cashamt";
    	public static final String COLUMN_NAME_TODAYTOTALPROFIT = "todaytotalprofit";
    	public static final String COLUMN_NAME_IDENTITY = "identity";
    	public static final String COLUMN_NAME_TOTALASSETAMT = "totalassetamt";
    	public static final String COLUMN_NAME_TOTALPROFITAMT = "totalprofitam";
    	public static final String COLUMN_NAME_USERKEY = "userkey";
    	public static final String COLUMN_NAME_REALNAME = "realname";
    	public static final String COLUMN_NAME_UNPAYNUM = "unpaynum";
    	public static final String COLUMN_NAME_ISVERIFY = "isverify";
    	public static final String COLUMN_NAME_TELEPHONE = "telephone";
    	public static final String COLUMN_NAME_CARDNUM = "cardnum";
    }
}
