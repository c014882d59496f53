/*
 * Immutable record of a license with value-based equality. id, email, plan and issued are
 * required, while expires, device, validated, instance and product may be null. equals and
 * hashCode compare and hash the same nine fields in the same order, and a null optional field
 * matches only null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class License {
    public final String id;
    public final String email;
    public final String plan;
    public final double issued;
    public final Double expires;
    public final String device;
    public final Double validated;
    public final String instance;
    public final String product;

    /**
     * equals and hashCode dereference id, email and plan directly, so these three must be
     * non-null.
     */
    public License(String id, String email, String plan, double issued, Double expires, String device, Double validated, String instance, String product) {
        this.id = id;
        this.email = email;
        this.plan = plan;
        this.issued = issued;
        this.expires = expires;
        this.device = device;
        this.validated = validated;
        this.instance = instance;
        this.product = product;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof License) {
                License other = (License) o;
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This
                // matches Double.equals, which areEqual applies to the boxed fields.
                if (id.equals(other.id) && email.equals(other.email) && plan.equals(other.plan) && Double.compare(issued, other.issued) == 0) {
                    // areEqual is null-safe: two null fields are equal, and a null against a value
                    // is not.
                    return (Intrinsics.areEqual(expires, other.expires)) && (Intrinsics.areEqual(device, other.device)) && (Intrinsics.areEqual(validated, other.validated)) && (Intrinsics.areEqual(instance, other.instance)) && (Intrinsics.areEqual(product, other.product));
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain: each field's hash is added to the running total, which is
        // multiplied by 31 before the next field. HashCombiner.combineDouble folds issued in, and
        // null optional fields add 0.
        int i3 = id.hashCode() * 31;
        int hashCode = (email.hashCode() + i3) * 31;
        int hashCode2 = (plan.hashCode() + hashCode) * 31;
        int hashCode3 = HashCombiner.combineDouble(issued, hashCode2 , 31);
        Double expirs = expires;
        int i7 = (hashCode3 + (expirs == null ? 0 : expirs.hashCode())) * 31;
        String str = device;
        int i9 = (i7 + (str == null ? 0 : str.hashCode())) * 31;
        Double d2 = validated;
        int i10 = (i9 + (d2 == null ? 0 : d2.hashCode())) * 31;
        String str2 = instance;
        int i11 = (i10 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = product;
        return i11 + (str3 == null ? 0 : str3.hashCode());
    }

    @Override
    public final String toString() {
        // Absent optional fields print as null.
        return "License(id=" + id + ", email=" + email + ", plan=" + plan + ", issued=" + issued + ", expires=" + expires + ", device=" + device + ", validated=" + validated + ", instance=" + instance + ", product=" + product + ")";
    }
}
