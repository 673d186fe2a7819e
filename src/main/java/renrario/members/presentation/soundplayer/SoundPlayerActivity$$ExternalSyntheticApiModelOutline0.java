/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package renrario.members.presentation.soundplayer;

public final class  SoundPlayerActivity$$ExternalSyntheticApiModelOutline0 {}
