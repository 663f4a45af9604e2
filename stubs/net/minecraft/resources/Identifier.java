// Stands in for Minecraft's Identifier.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    public static Identifier tryParse(String location) {
        // A leading colon gives null here, while the game reads it as the minecraft namespace.
        String[] parts = (location.contains(":") ? location : "minecraft:" + location).split(":", 2);
        return (parts[0] + ":" + parts[1]).matches("[a-z0-9_.-]+:[a-z0-9/._-]+") ? new Identifier(parts[0], parts[1]) : null;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
