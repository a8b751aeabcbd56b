/*
 * Supplies the URL that VoicePlayer downloads and plays for one clip.
 */
package unnamed;

public interface Playable {
    String getPlayUrl();
}
