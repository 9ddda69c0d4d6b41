/*
 * Sets up the two instance-creation schemas: a full one loaded by class name, and a lite one.
 */
package app.proto.wire;

public final class SchemaHolder {
    public static final Schema fullSchema;
    public static final NewInstanceSchemaLite liteSchema;

    static {
        Schema schema;
        try {
            schema = (Schema)Class.forName("com.google.protobuf.NewInstanceSchemaFull").getDeclaredConstructor().newInstance();
        }
        catch(Exception e) {
            schema = null;
        }

        fullSchema = schema;
        liteSchema = new NewInstanceSchemaLite();
    }
}
