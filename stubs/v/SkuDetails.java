// Stand-in for the in-app billing library (anjlab billing, not served): a product listing; p is
// its price text.
package v;

public class SkuDetails {
    public final String p;

    public SkuDetails(String priceText) {
        this.p = priceText;
    }
}
