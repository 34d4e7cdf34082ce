package com.zalmetra.olseramobile.utils;

import android.content.Context;

import br.com.kots.mob.complex.preferences.ComplexPreferences;

import com.zalmetra.olseramobile.MainActivity;
import com.zalmetra.olseramobile.model.Store;
import com.zalmetra.olseramobile.model.db.CartItem;
import com.zalmetra.olseramobile.model.db.Order;

import se.emilsjolander.sprinkles.Query;

public class DataAccess {

    /**
     * The current cart order: the one cart_order row with all cart items, the store's tax and
     * currency, recalculated (recalculate loads the combo items). With no row, a new saved order
     * when create is true, else null.
     */
    public static Order getOrder(Context context, boolean create) {
        Order order = Query.one(Order.class, "select * from cart_order").get();
        if (order == null) {
            if (!create) {
                return null;
            }
            order = new Order();
            order.save();
        }
        order.setCartItems(Query.many(CartItem.class, "select * from cart_item order by id").get().asList());

        ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, MainActivity.PREF_STORE, Context.MODE_PRIVATE);
        Store store = complexPreferences.getObject(MainActivity.PREF_STORE_KEY, Store.class);
        if (store != null) {
            order.setCurrencyId(store.getCurrencyId());
            order.setTaxName(store.getTaxName());
            order.setTaxRate(store.getTaxRate());
        }
        order.recalculate();
        return order;
    }
}
