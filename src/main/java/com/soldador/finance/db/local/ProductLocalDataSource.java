/*
 * Stores Product rows in the SQLite table product through one shared instance that owns a single
 * JicaiDBHelper. getProduct reads one row by id and answers through the callback, saveProduct
 * inserts a row tagged in is_index, and updateProduct rewrites whichever rows carry that same tag.
 * Each method opens the database from the helper and closes it before returning, so no connection
 * stays open between calls.
 */
package com.soldador.finance.db.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.soldador.finance.db.JicaiDBHelper;
import com.soldador.finance.db.repository.ProductDataSource;
import com.soldador.finance.index.model.Product;
import com.soldador.finance.utils.NumberUtils;
import com.google.gson.internal.$Gson$Preconditions;

import java.math.BigDecimal;

public class ProductLocalDataSource implements ProductDataSource{

    /**
     * Shared by every caller once getInstance has built it.
     */
    private static ProductLocalDataSource INSTANCE;
    private JicaiDBHelper dbHelper;

    private ProductLocalDataSource(@NonNull Context context){
        $Gson$Preconditions.checkNotNull(context);
        dbHelper=new JicaiDBHelper(context);
    }


    /**
     * The first call builds the instance from its context; later calls return the same instance
     * and ignore their context argument.
     */
    public static ProductLocalDataSource getInstance(@NonNull Context context){
        if(INSTANCE==null){
            INSTANCE=new ProductLocalDataSource(context);
        }
        return INSTANCE;
    }

    @Override
    public void getProduct(Integer productId, @NonNull GetProductCallBack callBack) {
        SQLiteDatabase db=dbHelper.getReadableDatabase();
        String []projection={
            "id",
            "name",
                    "is_new",
                    "percent",
                    "interest_rate",
                    "incamt",
                    "collect_duration"
        };
        // Selects the listed columns for rows whose id equals productId, passed as a bound
        // argument; a null productId becomes the text "null" through String.valueOf.
        Cursor c=db.query("product",projection,"id = ?",new String[]{String.valueOf(productId)},null,null,null);
        Product product=null;
        // Only the first row with that id becomes a Product; an empty result reports
        // onDataNotAvailable.
        if(c!=null&&c.getCount()>0){
            c.moveToFirst();
            int id=c.getInt(c.getColumnIndexOrThrow("id"));
            String name = c.getString(
                    c.getColumnIndexOrThrow("name"));
            String isNew = c.getString(
                    c.getColumnIndexOrThrow("is_new"));
            float percent = c.getFloat(
                    c.getColumnIndexOrThrow("percent"));
            float interestrate = c.getFloat(
                    c.getColumnIndexOrThrow("interest_rate"));
            // incamt is stored as text and parsed into BigDecimal, so no float rounding applies; a
            // null or non-numeric value makes the BigDecimal constructor throw.
            BigDecimal incamt = new BigDecimal(c.getString(
                    c.getColumnIndexOrThrow("incamt")));
            int duration = c.getInt(
                    c.getColumnIndexOrThrow("collect_duration"));
            product = new Product(id,name,interestrate,duration,isNew,incamt,percent);
        }
        if (c != null) {
            c.close();
        }

        // The cursor and database are closed before the callback runs, so the callback gets a
        // fully built Product and no open connection.
        db.close();

        if (product != null) {
            callBack.onProductLoaded(product);
        } else {
            callBack.onDataNotAvailable();
        }
    }



    @Override
    public void saveProduct(@NonNull Product product) {

        $Gson$Preconditions.checkNotNull(product);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("id", product.getId());
        values.put("name", product.getName());
        values.put("is_new", product.getIsNew());
        values.put("percent", product.getPercent());
        values.put("interest_rate", product.getInterestRate());
        // incamt is written as the text from NumberUtils.formatNormalNumber, which is the form
        // getProduct later parses back with new BigDecimal.
        values.put("incamt", NumberUtils.formatNormalNumber(product.getIncamt()));
        values.put("collect_duration", product.getCollectDuration());
        // index是
        values.put("is_index", "\u662F");

        // The row id returned by insert is dropped; SQLiteDatabase.insert reports failure by
        // returning -1 rather than throwing, so the caller is not told whether the row was
        // written.
        db.insert("product", null, values);

        db.close();
    }

    @Override
    public void updateProduct(@NonNull Product product) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", product.getId());
        values.put("name", product.getName());
        values.put("is_new", product.getIsNew());
        values.put("percent", product.getPercent());
        values.put("interest_rate", product.getInterestRate());
        values.put("incamt", NumberUtils.formatNormalNumber(product.getIncamt()));
        values.put("collect_duration", product.getCollectDuration());

        // Rows are matched by the is_index marker rather than by id, so every row that saveProduct
        // wrote receives these values, including the id column.
        String selection = "is_index LIKE ?";
        String[] selectArgs = {"\u662F"};

        db.update("product",values,selection,selectArgs);

        db.close();

    }
}
