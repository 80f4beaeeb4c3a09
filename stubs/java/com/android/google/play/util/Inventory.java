/* Stand-in for the in-app billing helper's inventory (Google Play billing, not rebuilt here). */
package com.android.google.play.util;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
    private final List<Purchase> purchases;

    Inventory(List<Purchase> purchases) {
        this.purchases = new ArrayList<>(purchases);
    }

    public List<Purchase> getAllPurchases() {
        return purchases;
    }
}
