/*
 * Empty marker interface, implemented by the set-as list view holder.
 */
package renrario.members.presentation.soundplayer;

public interface ISetSoundAsListAdapter {
}
