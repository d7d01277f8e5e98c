/*
 * Describes a method's parameter and return types and renders them as one descriptor string.
 * getSignature builds that string on first call and caches it; later changes to the public
 * parameterTypes or returnType do not refresh the cached string. The cache is left out of equals
 * and hashCode, which compare only the two type fields.
 */
package app.descriptor;

import java.util.Arrays;

public class MethodSignature {
    public String[] parameterTypes;
    public String returnType;
    public String signature;

    public MethodSignature(String[] parameterTypes, String returnType) {
        this.parameterTypes = parameterTypes;
        this.returnType = returnType;
    }

    public String getSignature() {
        // For parameters ["I", "Ljava/lang/String;"] and return "V" this produces
        // "(ILjava/lang/String;)V". A null array gives "()V", and a null returnType is appended as
        // the text "null".
        if (this.signature == null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("(");
            if (this.parameterTypes != null) {
                for (String parameterType : this.parameterTypes) {
                    stringBuilder.append(parameterType);
                }
            }
            stringBuilder.append(")");
            stringBuilder.append(this.returnType);
            this.signature = stringBuilder.toString();
        }
        return this.signature;
    }

    public String[] getParameterTypes() {
        return this.parameterTypes;
    }

    public String getReturnType() {
        return this.returnType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || MethodSignature.class != obj.getClass()) {
            return false;
        }
        MethodSignature that = (MethodSignature) obj;
        // Arrays.equals compares element by element, and a null array equals only another null
        // array.
        if (!Arrays.equals(this.parameterTypes, that.parameterTypes)) {
            return false;
        }
        if (this.returnType != null) {
            if (!this.returnType.equals(that.returnType)) {
                return false;
            }
        } else if (that.returnType != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result;
        int i = 0;
        if (this.parameterTypes != null) {
            result = Arrays.hashCode(this.parameterTypes);
        } else {
            result = 0;
        }
        int i2 = result * 31;
        if (this.returnType != null) {
            i = this.returnType.hashCode();
        }
        // Hash is Arrays.hashCode(parameterTypes)*31 + returnTypeHash, with 0 for null parts.
        return i2 + i;
    }
}
