/*
 * An index paired with either a MemberMapping or a MethodRef, chosen by the constructor used; the
 * other reference stays null. equals and hashCode cover all three fields and accept nulls, so
 * frames can act as map keys.
 */
package app.descriptor;

public class Frame {
    public int index;
    public MemberMapping mapping;
    public MethodRef method;

    public Frame(int index, MemberMapping mapping) {
        this.index = index;
        this.mapping = mapping;
    }

    public Frame(int index, MethodRef method) {
        this.index = index;
        this.method = method;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so a subclass instance never equals a Frame.
        if (obj == null || Frame.class != obj.getClass()) {
            return false;
        }
        Frame that = (Frame) obj;
        if (this.index != that.index) {
            return false;
        }
        if (this.mapping == null) {
            if (that.mapping != null) {
                return false;
            }
        } else if (!this.mapping.equals(that.mapping)) {
            return false;
        }
        if (this.method == null) {
            if (that.method != null) {
                return false;
            }
            return true;
        } else if (this.method.equals(that.method)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int i;
        // Hash is (index*31 + mappingHash)*31 + methodHash, with 0 for a null field. For example,
        // index 2 with both references null gives (62 + 0)*31 = 1922.
        int result = this.index * 31;
        if (this.mapping != null) {
            i = this.mapping.hashCode();
        } else {
            i = 0;
        }
        i = (result + i) * 31;
        if (this.method != null) {
            i += this.method.hashCode();
        }
        return i;
    }
}
