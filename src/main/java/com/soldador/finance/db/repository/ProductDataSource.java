/*
 * Contract for loading, saving and updating a Product, where loads answer through
 * GetProductCallBack instead of returning a value.
 */
package com.soldador.finance.db.repository;

import android.support.annotation.NonNull;

import com.soldador.finance.index.model.Product;

public interface ProductDataSource {

    interface GetProductCallBack {

        void onProductLoaded(Product product);

        void onDataNotAvailable();
    }

    void getProduct(Integer productId,@NonNull GetProductCallBack callBack);

    void saveProduct(@NonNull Product product);

    void updateProduct(@NonNull Product product);


}
