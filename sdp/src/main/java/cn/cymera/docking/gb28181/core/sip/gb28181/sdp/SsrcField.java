/*
 * Represents the SDP "y=" line as a JAIN-SIP SDP field, holding one SSRC string; it encodes as
 * prefix, value and CRLF, and equality and hashing depend only on that string.
 */
package cn.cymera.docking.gb28181.core.sip.gb28181.sdp;

import gov.nist.javax.sdp.fields.SDPField;

import java.util.Objects;

public class SsrcField extends SDPField {

    private static final String SSRC_FIELD = "y=";

    private String ssrc;


    public SsrcField() {
        super(SSRC_FIELD);
    }

    @Override
    public String encode() {
        // A null ssrc is written as the text "null", giving "y=null" plus CRLF.
        return SSRC_FIELD + ssrc + "\r\n";
    }

    @Override
    public String toString() {
        return encode();
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SsrcField)) return false;
        final SsrcField other = (SsrcField) o;
        // A subclass overriding canEqual can decline equality, keeping equals symmetric.
        if (!other.canEqual(this)) return false;
        if (!Objects.equals(this.getSsrc(), other.getSsrc())) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof SsrcField;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // A null ssrc hashes to 59 + 43 = 102, matching equals treating two nulls as equal.
        result = result * PRIME + (this.getSsrc() == null ? 43 : this.getSsrc().hashCode());
        return result;
    }

    public String getSsrc() {
        return this.ssrc;
    }

    public void setSsrc(final String ssrc) {
        this.ssrc = ssrc;
    }

    public SsrcField(final String ssrc) {
        this();
        this.ssrc = ssrc;
    }

}
