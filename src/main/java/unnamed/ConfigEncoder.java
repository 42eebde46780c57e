package unnamed;

public interface ConfigEncoder extends ValueEncoder {

}
