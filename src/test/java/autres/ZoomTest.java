/*
 * Checks that at 200% zoom a mouse point lands on the layer at half its coordinates, and that the
 * zoom bar's combo box and slider both set Zoom.getZoom (50 gives 0.5, 300 gives 3.0).
 */
package autres;

import static base.Programme.*;
import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JComboBox;
import javax.swing.JSlider;

import org.junit.jupiter.api.Test;

class ZoomTest {

	@Test
	void aDeuxCentsPourCentLaSourisTombeSurLaMoitieDesCoordonnees() {
		base.Fenetre f = fenetre();
		menu("Outil", "Pinceau");
		menu("Zoom", "200%");
		// A press and release at (100,60) paints layer pixel (50,30) and leaves (100,60) white.
		trace(100, 60, 100, 60);
		assertEquals(0xFF000000, pixel(50, 30));
		assertEquals(0xFFFFFFFF, pixel(100, 60));

		Zoom barre = surEDT(() -> composants(f, Zoom.class).get(0));
		surEDT(() -> composants(barre, JComboBox.class).get(0).setSelectedItem(50));
		assertEquals(0.5, Zoom.getZoom());
		surEDT(() -> composants(barre, JSlider.class).get(0).setValue(300));
		assertEquals(3.0, Zoom.getZoom());
	}
}
