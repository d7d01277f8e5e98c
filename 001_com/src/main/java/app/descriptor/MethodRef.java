/*
 * Identifies a method by owner class, name and MethodSignature; the parameter and return type
 * getters delegate to the signature. name and owner may be null in equals and hashCode, but the
 * signature is dereferenced without a check in equals, hashCode, toString and both type getters,
 * so it must be non-null.
 */
package app.descriptor;

public class MethodRef {
    public String name;
    public String owner;
    public MethodSignature signature;

    public MethodRef(String owner, String name, MethodSignature signature) {
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    public String getName() {
        return this.name;
    }

    public String getOwner() {
        return this.owner;
    }

    public String[] getParameterTypes() {
        return this.signature.getParameterTypes();
    }

    public String getReturnType() {
        return this.signature.getReturnType();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || MethodRef.class != obj.getClass()) {
            return false;
        }
        MethodRef that = (MethodRef) obj;
        if (this.name != null) {
            if (!this.name.equals(that.name)) {
                return false;
            }
        } else if (that.name != null) {
            return false;
        }
        if (this.owner != null) {
            if (!this.owner.equals(that.owner)) {
                return false;
            }
        } else if (that.owner != null) {
            return false;
        }
        return this.signature.equals(that.signature);
    }

    @Override
    public int hashCode() {
        int result;
        int i = 0;
        if (this.name != null) {
            result = this.name.hashCode();
        } else {
            result = 0;
        }
        int i2 = result * 31;
        if (this.owner != null) {
            i = this.owner.hashCode();
        }
        // Hash is (nameHash*31 + ownerHash)*31 + signatureHash, with 0 for a null name or owner.
        return ((i2 + i) * 31) + this.signature.hashCode();
    }

    @Override
    public String toString() {
        // Prints, for example, owner "La;", name "b" and signature "(I)V" as "La;->b(I)V".
        return this.owner + "->" + this.name + this.signature.getSignature();
    }
}
