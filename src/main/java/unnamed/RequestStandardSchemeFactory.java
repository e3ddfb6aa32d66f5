/*
 * getScheme builds a new RequestStandardScheme on each call; the scheme has no fields.
 */
package unnamed;

import org.apache.thrift.scheme.SchemeFactory;

public class RequestStandardSchemeFactory implements SchemeFactory {

  @Override
  public RequestStandardScheme getScheme() {
    return new RequestStandardScheme();
  }
}
