/*
 * Auto-configuration that brings in the starter's beans by scanning this package and its
 * subpackages, runs ahead of other auto-configurations, and logs one startup line.
 */
package digital.nedra.commons.starter.keycloakpg;

import jakarta.annotation.PostConstruct;

import lombok.extern.slf4j.Slf4j;

import org.springframework.boot.autoconfigure.AutoConfigureOrder;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;

@Slf4j
@Configuration
@ComponentScan
@AutoConfigureOrder(Ordered.HIGHEST_PRECEDENCE)
public class KeycloakPgScalingAutoConfiguration {

    @PostConstruct
    public void init() {
        log.info("Starter: keycloak-session-postgres started");
    }
}
