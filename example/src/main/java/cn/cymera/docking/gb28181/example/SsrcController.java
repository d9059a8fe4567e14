/*
 * Exposes one endpoint per HTTP method under /ssrc. Each endpoint answers JSON that names the verb
 * and carries the SSRC line that SsrcField.encode builds from the given value. POST reads the
 * value from a JSON body, while the other verbs read it from the path. All routes go through the
 * private answer helper, so a change there affects every verb alike. The TRACE route is reached
 * only when the dispatcher is set to dispatch TRACE, as ExampleApplication allows.
 */
package cn.cymera.docking.gb28181.example;

import cn.cymera.docking.gb28181.annotation.web.methods.DeleteJson;
import cn.cymera.docking.gb28181.annotation.web.methods.GetJson;
import cn.cymera.docking.gb28181.annotation.web.methods.HeadJson;
import cn.cymera.docking.gb28181.annotation.web.methods.OptionsJson;
import cn.cymera.docking.gb28181.annotation.web.methods.PatchJson;
import cn.cymera.docking.gb28181.annotation.web.methods.PostJson;
import cn.cymera.docking.gb28181.annotation.web.methods.PutJson;
import cn.cymera.docking.gb28181.annotation.web.methods.TraceJson;
import cn.cymera.docking.gb28181.core.sip.gb28181.sdp.SsrcField;

import org.springframework.http.MediaType;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;

@Controller
public class SsrcController {

    /**
     * Request body shape for POST, for example {"ssrc":"0100000001"}.
     */
    public record Ssrc(String ssrc) {
    }

    /**
     * Response body, where method is the verb's name and line is the encoded SSRC field including
     * its trailing CRLF.
     */
    public record Answer(String method, String line) {
    }

    @GetJson("/ssrc/{ssrc}")
    public Answer get(@PathVariable String ssrc) {
        return answer("GET", ssrc);
    }

    /**
     * The consumes restriction means a body sent with any other content type is refused with 415
     * before this method runs.
     */
    @PostJson(path = "/ssrc", consumes = MediaType.APPLICATION_JSON_VALUE)
    public Answer post(@RequestBody Ssrc body) {
        return answer("POST", body.ssrc());
    }

    @PutJson("/ssrc/{ssrc}")
    public Answer put(@PathVariable String ssrc) {
        return answer("PUT", ssrc);
    }

    @DeleteJson("/ssrc/{ssrc}")
    public Answer delete(@PathVariable String ssrc) {
        return answer("DELETE", ssrc);
    }

    @PatchJson("/ssrc/{ssrc}")
    public Answer patch(@PathVariable String ssrc) {
        return answer("PATCH", ssrc);
    }

    @HeadJson("/ssrc/{ssrc}")
    public Answer head(@PathVariable String ssrc) {
        return answer("HEAD", ssrc);
    }

    @OptionsJson("/ssrc/{ssrc}")
    public Answer options(@PathVariable String ssrc) {
        return answer("OPTIONS", ssrc);
    }

    @TraceJson("/ssrc/{ssrc}")
    public Answer trace(@PathVariable String ssrc) {
        return answer("TRACE", ssrc);
    }

    /**
     * Example: for the value 0100000001, the result is method "GET" with line "y=0100000001\r\n".
     * The value is passed to SsrcField unchecked, so a null body field reaches the constructor as
     * null.
     */
    private Answer answer(String method, String ssrc) {
        return new Answer(method, new SsrcField(ssrc).encode());
    }
}
