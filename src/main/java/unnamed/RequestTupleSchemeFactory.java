/*
 * Hands Thrift a new RequestTupleScheme each time getScheme is called.
 */
package unnamed;

import org.apache.thrift.scheme.SchemeFactory;

public class RequestTupleSchemeFactory implements SchemeFactory {

  @Override
  public RequestTupleScheme getScheme() {
    return new RequestTupleScheme();
  }
}
