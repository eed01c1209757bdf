package app.track;

import app.session.SessionContext;

import app.provider.ValueProvider;

/** Produces a value provider derived from a source provider. */
public interface SourceTransformer {

  /**
   * May return source itself, as ByteBufferTransformer in mode 0 does.
   */
  ValueProvider transform(ValueProvider source, SessionContext context);
}
