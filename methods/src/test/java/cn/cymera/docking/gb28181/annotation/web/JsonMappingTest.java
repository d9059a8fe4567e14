/*
 * Checks the JSON mapping annotations through a standalone MockMvc and through Spring's annotation
 * merging. One test sends every RequestMethod value to /verb and expects the handler named after
 * that verb in lower case, with a JSON body naming the verb. Another reads back the merged
 * RequestMapping of a composed DeleteJson to confirm each alias arrives. The last test shows the
 * consumes and produces constraints yield 415 and 406.
 */
package cn.cymera.docking.gb28181.annotation.web;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.handler;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import cn.cymera.docking.gb28181.annotation.web.methods.DeleteJson;
import cn.cymera.docking.gb28181.annotation.web.methods.GetJson;
import cn.cymera.docking.gb28181.annotation.web.methods.HeadJson;
import cn.cymera.docking.gb28181.annotation.web.methods.OptionsJson;
import cn.cymera.docking.gb28181.annotation.web.methods.PatchJson;
import cn.cymera.docking.gb28181.annotation.web.methods.PostJson;
import cn.cymera.docking.gb28181.annotation.web.methods.PutJson;
import cn.cymera.docking.gb28181.annotation.web.methods.TraceJson;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Controller;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

class JsonMappingTest {

    /**
     * Dispatching TRACE is switched on so the TRACE request reaches VerbController.trace. Without
     * it, the servlet answers TRACE itself and the handler check in the loop fails.
     */
    private final MockMvc mvc = MockMvcBuilders.standaloneSetup(new VerbController())
            .addDispatcherServletCustomizer(servlet -> servlet.setDispatchTraceRequest(true))
            .build();

    @Test
    void routesEachVerbToItsHandlerAndAnswersJson() throws Exception {
        // Loops over all eight RequestMethod constants, from GET to TRACE, each of which has a
        // matching handler. A new constant would need a handler of the same lower-case name.
        for (RequestMethod verb : RequestMethod.values()) {
            // Every request carries a JSON content type and a body, which satisfies POST's
            // consumes and @RequestBody; the other handlers ignore the body.
            ResultActions result = mvc.perform(request(HttpMethod.valueOf(verb.name()), "/verb")
                            .contentType(MediaType.APPLICATION_JSON).content("{}"))
                    .andExpect(status().isOk())
                    .andExpect(handler().methodName(verb.name().toLowerCase()))
                    .andExpect(content().string(startsWith("{\"method\":\"" + verb.name() + "\"}")));
            if (verb != RequestMethod.TRACE) {
                result.andExpect(content().contentType(MediaType.APPLICATION_JSON));
            }
        }
    }

    @Test
    void carriesTheAliasesToTheMergedRequestMapping() throws Exception {
        // Merging walks DeleteJson to JsonMapping to RequestMapping and resolves the aliases into
        // one synthesized RequestMapping.
        RequestMapping mapping = AnnotatedElementUtils.findMergedAnnotation(
                VerbController.class.getMethod("aliased"), RequestMapping.class);
        assertThat(mapping.name()).isEqualTo("aliased");
        assertThat(mapping.path()).containsExactly("/aliased");
        // Only path was set, but RequestMapping pairs value and path, so both report /aliased.
        assertThat(mapping.value()).containsExactly("/aliased");
        // aliased sets no method, so DELETE has to come from the DeleteJson annotation itself.
        assertThat(mapping.method()).containsExactly(RequestMethod.DELETE);
        assertThat(mapping.params()).containsExactly("id");
        assertThat(mapping.headers()).containsExactly("X-Id=1");
        assertThat(mapping.consumes()).containsExactly(MediaType.TEXT_PLAIN_VALUE);
        // Produces is never set on the handler; it comes from the RequestMapping meta-annotation
        // on JsonMapping.
        assertThat(mapping.produces()).containsExactly(MediaType.APPLICATION_JSON_VALUE);
    }

    @Test
    void refusesWrongContentTypeAndAccept() throws Exception {
        // POST on /verb accepts only application/json, so text/plain is refused with 415.
        mvc.perform(post("/verb").contentType(MediaType.TEXT_PLAIN).content("{}"))
                .andExpect(status().isUnsupportedMediaType());
        // Every mapping produces only JSON, so a text/plain Accept header leaves nothing
        // producible and yields 406.
        mvc.perform(get("/verb").accept(MediaType.TEXT_PLAIN))
                .andExpect(status().isNotAcceptable());
    }

    /**
     * Each handler's method name equals its verb in lower case, which the handler().methodName
     * check depends on.
     */
    @Controller
    static class VerbController {

        @GetJson("/verb")
        public Map<String, String> get() {
            return Map.of("method", "GET");
        }

        @PostJson(path = "/verb", consumes = MediaType.APPLICATION_JSON_VALUE)
        public Map<String, String> post(@RequestBody Map<String, String> body) {
            return Map.of("method", "POST");
        }

        @PutJson("/verb")
        public Map<String, String> put() {
            return Map.of("method", "PUT");
        }

        @DeleteJson("/verb")
        public Map<String, String> delete() {
            return Map.of("method", "DELETE");
        }

        @PatchJson("/verb")
        public Map<String, String> patch() {
            return Map.of("method", "PATCH");
        }

        @HeadJson("/verb")
        public Map<String, String> head() {
            return Map.of("method", "HEAD");
        }

        @OptionsJson("/verb")
        public Map<String, String> options() {
            return Map.of("method", "OPTIONS");
        }

        @TraceJson("/verb")
        public Map<String, String> trace() {
            return Map.of("method", "TRACE");
        }

        /**
         * Uses its own path so it cannot collide with the /verb routes. It sets every alias to a
         * distinct value so each assertion traces back to one attribute.
         */
        @DeleteJson(name = "aliased", path = "/aliased", params = "id", headers = "X-Id=1",
                consumes = MediaType.TEXT_PLAIN_VALUE)
        public void aliased() {
        }
    }
}
