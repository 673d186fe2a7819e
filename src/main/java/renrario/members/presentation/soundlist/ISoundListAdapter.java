/*
 * Empty interface implemented by the list's view holder. It declares no methods.
 */
package renrario.members.presentation.soundlist;

public interface ISoundListAdapter {



}
