/*
 * Callback that receives filter progress events, implemented by Avancement and ProgressAvancement.
 */
package filtres;

import java.util.EventListener;

public interface AvancementListener extends EventListener {
	public void avancement(AvancementEvent e);
}
