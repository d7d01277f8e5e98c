package jvm.type;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A parsed type gives back its own descriptor (the loader's scan results are named by it). */
public class JavaTypeTest {

    @Test
    public void getDescriptorGivesTheDescriptorItWasParsedFrom() {
        assertEquals("I", JavaType.getType("I").getDescriptor());
        assertEquals("Ljava/lang/String;", JavaType.getType("Ljava/lang/String;").getDescriptor());
        assertEquals("[I", JavaType.getType("[I").getDescriptor());
    }
}
