/*
 * Starts the full example context, saves a session, then saves two access tokens for the same
 * registration and principal and checks that the later token is the one read back.
 */
package example;

import static org.assertj.core.api.Assertions.assertThat;

import java.time.Instant;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.security.authentication.TestingAuthenticationToken;
import org.springframework.security.oauth2.client.JdbcOAuth2AuthorizedClientService;
import org.springframework.security.oauth2.client.OAuth2AuthorizedClient;
import org.springframework.security.oauth2.client.registration.ClientRegistrationRepository;
import org.springframework.security.oauth2.core.OAuth2AccessToken;
import org.springframework.session.jdbc.JdbcIndexedSessionRepository;

/**
 * Sessions and authorized clients of the example go to PostgreSQL.
 */
@SpringBootTest
class ExampleApplicationTest {

  @Autowired JdbcIndexedSessionRepository sessions;
  @Autowired JdbcOAuth2AuthorizedClientService clients;
  @Autowired ClientRegistrationRepository registrations;

  @Test
  void storesSessionsAndAuthorizedClients() {
    // createSession only builds the session in memory; save writes it through the JDBC repository.
    sessions.save(sessions.createSession());
    // One instant serves as issue time and token-value prefix, so the assertion can rebuild the
    // expected value.
    var now = Instant.now();
    for (int i = 0; i < 2; i++) {
      // The second pass must replace the first client for keycloak and alice rather than clash
      // with it; token values are now + "/0", then now + "/1".
      clients.saveAuthorizedClient(new OAuth2AuthorizedClient(
          registrations.findByRegistrationId("keycloak"), "alice", new OAuth2AccessToken(
              OAuth2AccessToken.TokenType.BEARER, now + "/" + i, now, now.plusSeconds(60))),
          new TestingAuthenticationToken("alice", null));
    }
    // Expecting the "/1" suffix proves the second save's token is the stored one.
    assertThat(clients.loadAuthorizedClient("keycloak", "alice").getAccessToken().getTokenValue())
        .isEqualTo(now + "/1");
  }
}
