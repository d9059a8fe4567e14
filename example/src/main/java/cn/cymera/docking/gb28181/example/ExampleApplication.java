/*
 * Boots the Spring application and lets HTTP TRACE requests reach controller handlers. The Tomcat
 * customizer allows TRACE at the connector. The replacement dispatcher servlet then sends TRACE
 * through normal handler dispatch when the MVC dispatch-trace property is on. When that property
 * is off, the servlet's inherited TRACE handling answers instead.
 */
package cn.cymera.docking.gb28181.example;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.web.servlet.DispatcherServletAutoConfiguration;
import org.springframework.boot.autoconfigure.web.servlet.WebMvcProperties;
import org.springframework.boot.web.embedded.tomcat.TomcatServletWebServerFactory;
import org.springframework.boot.web.server.WebServerFactoryCustomizer;
import org.springframework.context.annotation.Bean;
import org.springframework.web.servlet.DispatcherServlet;

@SpringBootApplication
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @Bean
    public WebServerFactoryCustomizer<TomcatServletWebServerFactory> allowTrace() {
        // Without this, Tomcat's connector rejects TRACE before any servlet sees it, so the
        // dispatcher override below would never run.
        return factory -> factory.addConnectorCustomizers(connector -> connector.setAllowTrace(true));
    }

    /**
     * Uses the auto-configuration's own bean name, so this servlet stands in for the one Spring
     * Boot would otherwise create.
     */
    @Bean(DispatcherServletAutoConfiguration.DEFAULT_DISPATCHER_SERVLET_BEAN_NAME)
    public DispatcherServlet dispatcherServlet(WebMvcProperties mvc) {
        return new DispatcherServlet() {
            @Override
            protected void doTrace(HttpServletRequest request, HttpServletResponse response)
                    throws ServletException, IOException {
                // The property is read on every TRACE request rather than copied once when the
                // servlet is built.
                if (mvc.isDispatchTraceRequest()) {
                    processRequest(request, response);
                } else {
                    // The inherited path answers TRACE itself by default, so no controller handler
                    // is reached.
                    super.doTrace(request, response);
                }
            }
        };
    }
}
