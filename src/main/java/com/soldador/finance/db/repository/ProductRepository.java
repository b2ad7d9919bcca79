/*
 * Implements ProductDataSource with empty bodies: getProduct never calls back, and the save and
 * update methods store nothing.
 */
package com.soldador.finance.db.repository;

import android.support.annotation.NonNull;

import com.soldador.finance.index.model.Product;

public class ProductRepository implements ProductDataSource {

    @Override
    public void getProduct(Integer productId, @NonNull GetProductCallBack callBack) {

    }

    @Override
    public void saveProduct(@NonNull Product product) {

    }

    @Override
    public void updateProduct(@NonNull Product product) {

    }
}
