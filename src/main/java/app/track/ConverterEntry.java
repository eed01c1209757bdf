/*
 * Immutable triple of source class, target class and converter, matched by
 * ConverterRegistry.findConverters.
 */
package app.track;

public final class ConverterEntry {
	public final Class fromType;
	public final Class toType;
	public final SourceTransformer converter;
	public ConverterEntry(Class fromType, Class toType, SourceTransformer converter) {
		this.fromType = fromType;
		this.toType = toType;
		this.converter = converter;
	}
}
