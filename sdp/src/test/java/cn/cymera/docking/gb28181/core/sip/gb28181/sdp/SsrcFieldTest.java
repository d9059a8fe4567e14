/*
 * Fixes SsrcField's text form and equality. encode and toString both yield "y=", then the SSRC,
 * then CRLF. Equality and hash code depend on the SSRC alone, and a no-argument instance equals
 * one built from null.
 */
package cn.cymera.docking.gb28181.core.sip.gb28181.sdp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class SsrcFieldTest {

    @Test
    void encodesTheSsrcLine() {
        SsrcField field = new SsrcField("0100000001");
        assertEquals("y=0100000001\r\n", field.encode());
        // The SSRC can be replaced after construction, and later text output reflects the new
        // value.
        field.setSsrc("0200000002");
        assertEquals("y=0200000002\r\n", field.toString());
    }

    @Test
    void isEqualExactlyWhenTheSsrcsAreEqual() {
        SsrcField a = new SsrcField("0100000001");
        SsrcField b = new SsrcField();
        b.setSsrc("0100000001");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, new SsrcField("0100000002"));
        // An instance with no SSRC is unequal to one that has a value.
        assertNotEquals(new SsrcField(), a);
        assertEquals(new SsrcField(), new SsrcField((String) null));
        assertEquals(new SsrcField().hashCode(), new SsrcField((String) null).hashCode());
        assertEquals('y', a.getTypeChar());
        assertEquals('y', new SsrcField().getTypeChar());
        // The field name includes the '=' that comes before the value in the encoded line.
        assertEquals("y=", a.getFieldName());
    }
}
