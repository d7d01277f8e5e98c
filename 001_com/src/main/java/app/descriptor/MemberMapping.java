/*
 * Holds one member's original and renamed names and its descriptor, which toString joins as
 * "original->renamed:descriptor".
 */
package app.descriptor;

public class MemberMapping {
    public String descriptor;
    public String original;
    public String renamed;

    /**
     * Argument order is original, renamed, descriptor.
     */
    public MemberMapping(String original, String renamed, String descriptor) {
        this.original = original;
        this.descriptor = descriptor;
        this.renamed = renamed;
    }

    public String getRenamed() {
        return this.renamed;
    }

    public String getOriginal() {
        return this.original;
    }

    public String getDescriptor() {
        return this.descriptor;
    }

    @Override
    public String toString() {
        return this.original + "->" + this.renamed + ":" + this.descriptor;
    }
}
