/*
 * Loads three audio players up front: a looping MIDI track and two MPEG clips that play once.
 * Playback follows the midlet's soundEnable flag. Starting track 0 first stops whatever is
 * playing, and the listener callback restarts track 0 when a clip reaches end of media.
 */
package unnamed;

import com.ei.cricket.MainMidlet;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public final class SoundPlayer implements PlayerListener 
{
    private Player[] players ;
    private int currentIndex ;
	/**
	 * The index order matters: index 0 is created as MIDI and loops, while 1 and 2 are created as
	 * MPEG and play once.
	 */
	private String trackPaths[] = {"/menuBG.mid", "/crwd.mp3", "/Bat_Strike_2.mp3"};
	private MainMidlet midlet;
    public SoundPlayer(MainMidlet midlet) {
		try {
			currentIndex = 0;
			this.midlet = midlet;
			players = new Player[trackPaths.length];
			InputStream is = null;
			for (int i = 0; i < players.length; i++) {
				is = getClass().getResourceAsStream(trackPaths[i]);
				if(i==0){
					players[i] = Manager.createPlayer(is, "audio/midi");
				}else if(i==1 || i==2){
					players[i] = Manager.createPlayer(is, "audio/mpeg");
				}
				// Realize and prefetch get each player's resources now, before any later start
				// call.
				players[i].realize();
				players[i].prefetch();
				players[i].addPlayerListener(this);
				// The menu music loops forever, the effects play once
				if(i==0){
					// In MMAPI, a loop count of -1 repeats the track until it is stopped.
					players[i].setLoopCount(-1);
				}else if(i==1 || i == 2){
					players[i].setLoopCount(1);
				}
			}
			is.close();
		} catch (Exception ex) {
			System.out.println("Execption in SoundPlayer "+ex);
		}
    }

    public final void stopAll() {
        try {
            if (currentIndex != -1) {
                if (players[currentIndex].STARTED == players[currentIndex].getState()) {
                    players[currentIndex].stop();
                }
            }
			if (players[1].STARTED == players[1].getState()) {
				players[1].stop();
			}
			if (players[2].STARTED == players[2].getState()) {
				players[2].stop();
			}
        } catch (Exception ex) {
        }
    }
	
	public final void playTrack(int index) {
		// A value of 0 turns off all playback, and only 1 plays anything.
		if(midlet.soundEnable == 0){
			return;
		}
			try {
				// Track 0 stops every player first and becomes currentIndex; the clips start over
				// the music without stopping it.
				if(midlet.soundEnable == 1 && (index == 0)){
					stopAll();
					players[index].start();
					currentIndex = index;
				}else if(midlet.soundEnable == 1){
					players[index].start();
				}
			} catch (Exception ex) {
				System.out.println(">**>:" + ex);
			}
    }	

	public final void playerUpdate(Player player, String string, Object o) {
		System.out.println("playeeeeeeeeeeeeeeeeeeeeeeeeeeeeer"+string);
		// After an effect finishes, go back to the menu music
		if (string == PlayerListener.END_OF_MEDIA) {
			if (player == players[1] || player == players[2]) {
				playTrack(0);
			}
		}
	}
}
