package v;

/** Test code only: makes the billing stand-in report products as owned. */
public final class PaidBilling {
    private PaidBilling() {
    }

    public static void own(String productId) {
        BillingProcessor.ownedForTests.add(productId);
    }

    public static void reset() {
        BillingProcessor.ownedForTests.clear();
    }
}
