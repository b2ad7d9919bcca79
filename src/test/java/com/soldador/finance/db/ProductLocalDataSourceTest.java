/*
 * Checks that ProductLocalDataSource returns a product by its id: two products are saved through
 * the singleton store, then getProduct(2) must hand back the second one through its callback.
 */
package com.soldador.finance.db;

import com.soldador.finance.AppTestRunner;
import com.soldador.finance.db.local.ProductLocalDataSource;
import com.soldador.finance.db.repository.ProductDataSource;
import com.soldador.finance.index.model.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;

/**
 * The local product store: no screen reads it yet, so it is driven through its own calls.
 */
@RunWith(AppTestRunner.class)
public class ProductLocalDataSourceTest {

    @Test
    public void getProductLoadsTheProductOfTheGivenId() {
        ProductLocalDataSource store = ProductLocalDataSource.getInstance(RuntimeEnvironment.getApplication());
        // Two rows are saved so the lookup must select by id rather than return the only row.
        store.saveProduct(new Product(1, "稳盈1号", 6.5f, 30, "否", new BigDecimal("100"), 10f));
        store.saveProduct(new Product(2, "稳盈2号", 7.2f, 90, "否", new BigDecimal("100"), 13f));

        // A one-element array lets the anonymous callback store a result the test can read
        // afterwards.
        final Product[] loaded = new Product[1];
        store.getProduct(2, new ProductDataSource.GetProductCallBack() {
            @Override
            public void onProductLoaded(Product product) {
                loaded[0] = product;
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
        // The assertions require getProduct to call back before it returns; a later callback would
        // leave loaded[0] null here.
        assertEquals(Integer.valueOf(2), loaded[0].getId());
        assertEquals("稳盈2号", loaded[0].getName());
    }
}
