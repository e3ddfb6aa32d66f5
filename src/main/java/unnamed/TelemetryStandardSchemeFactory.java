/*
 * Thrift scheme factory whose getScheme returns a new ScoreStandardScheme, which callers see only
 * as an IScheme.
 */
package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

public class TelemetryStandardSchemeFactory implements SchemeFactory {
  public ScoreStandardScheme newStandardScheme() {
    return new ScoreStandardScheme();
  }

  @Override
  public IScheme getScheme() {
    return newStandardScheme();
  }
}
