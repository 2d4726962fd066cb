/*
 * Keeps HTTP sessions in a database through Spring Session's JDBC support. It also replaces the
 * OAuth2 authorized-client service with a JDBC-backed one, which uses the mapper from
 * oauth2AuthorizedClientParametersMapper to turn each client holder into SQL parameters.
 */
package digital.nedra.commons.starter.keycloakpg.config;

import java.util.List;
import java.util.function.Function;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.core.JdbcOperations;
import org.springframework.jdbc.core.SqlParameterValue;
import org.springframework.security.oauth2.client.JdbcOAuth2AuthorizedClientService;
import org.springframework.security.oauth2.client.OAuth2AuthorizedClientService;
import org.springframework.security.oauth2.client.registration.ClientRegistrationRepository;
import org.springframework.session.jdbc.config.annotation.web.http.EnableJdbcHttpSession;

@EnableJdbcHttpSession
@Configuration
public class PgSessionConfig {

  /**
   * Authorized clients are read and written through the injected JdbcOperations, so they live in
   * the database rather than in application memory.
   */
  @Bean
  public OAuth2AuthorizedClientService oauth2AuthorizedClientService(
      JdbcOperations jdbcOperations, ClientRegistrationRepository clientRegistrationRepository) {
    JdbcOAuth2AuthorizedClientService service =
        new JdbcOAuth2AuthorizedClientService(jdbcOperations, clientRegistrationRepository);
    service.setAuthorizedClientParametersMapper(oauth2AuthorizedClientParametersMapper());
    return service;
  }

  /**
   * This is a plain method, not a bean, so each call returns a new mapper instance.
   */
  public Function<JdbcOAuth2AuthorizedClientService.OAuth2AuthorizedClientHolder, List<SqlParameterValue>>
      oauth2AuthorizedClientParametersMapper() {
    return new PostgreSqlOAuth2AuthorizedClientParametersMapper();
  }
}
