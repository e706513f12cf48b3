// Stand-in for an interface of the Flutter embedding's editing package (outside code); no member is called.
package io.flutter.plugin.editing;

public interface a_2 {
}
