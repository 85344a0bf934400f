// Stand-in for the in-app billing library (anjlab billing, not served): details of an owned product.
package v;

public class TransactionDetails {
}
