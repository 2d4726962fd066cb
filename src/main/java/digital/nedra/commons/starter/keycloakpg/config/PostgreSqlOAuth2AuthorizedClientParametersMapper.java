/*
 * Rewrites the parameter list built by Spring Security's JDBC authorized-client mapper so that
 * every value typed as BLOB is bound as BINARY, which PostgreSQL accepts for bytea columns.
 */
package digital.nedra.commons.starter.keycloakpg.config;

import java.sql.Types;
import java.util.List;

import org.springframework.jdbc.core.SqlParameterValue;
import org.springframework.security.oauth2.client.JdbcOAuth2AuthorizedClientService;

/**
 * Default mapper for PostgreSQL: token values go to bytea as BINARY; the list stays mutable.
 */
public class PostgreSqlOAuth2AuthorizedClientParametersMapper
    extends JdbcOAuth2AuthorizedClientService.OAuth2AuthorizedClientParametersMapper {

  @Override
  public List<SqlParameterValue> apply(
      JdbcOAuth2AuthorizedClientService.OAuth2AuthorizedClientHolder holder) {
    List<SqlParameterValue> parameters = super.apply(holder);
    // replaceAll writes into the list returned by super.apply, so that list must allow element
    // replacement; a BLOB parameter becomes a new BINARY parameter with the same value, while a
    // VARCHAR or TIMESTAMP parameter is kept as the same object.
    parameters.replaceAll(p -> p.getSqlType() == Types.BLOB
        ? new SqlParameterValue(Types.BINARY, p.getValue()) : p);
    return parameters;
  }
}
