package app.track;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/** Produces a value provider derived from a source provider. */
public interface SourceTransformer {

  /**
   * May return source itself, as ByteBufferTransformer in mode 0 does.
   */
  Resource transform(Resource source, Options context);
}
