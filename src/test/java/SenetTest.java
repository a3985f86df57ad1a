/*
 * Exercises the Senet game through its private state: the 30-square board, the player to move, the
 * throw and the square buttons are set directly, then read back after each action. Positions are
 * written as strings of 'B', 'N' and '.', and every action goes through GuiTest's edt so the
 * dialog messages it opens can be asserted or answered.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SenetTest extends GuiTest {

	private Senet senet;
	private JFrame frame;
	private int[] plateau;
	private JButton[] buttons;

	@Before
	public void open() throws Exception {
		assertEquals(List.of(), edt(() -> senet = new Senet()));
		frame = (JFrame) get(senet, "frame");
		plateau = (int[]) get(senet, "plateau");
		buttons = (JButton[]) get(senet, "buttons");
	}

	@After
	public void close() throws Exception {
		edt(frame::dispose);
	}

	/** Pose les pions ('B' blanc, 'N' noir, '.' vide, depuis la case 0), le joueur et le jet */
	private void position(String cases, int joueur, int des) throws Exception {
		// Each character maps through "N.B".indexOf minus one: 'N' gives -1, '.' gives 0 and 'B'
		// gives 1, so player 1 is white; squares past the string are cleared.
		for (int i = 0; i < 30; i++)
			plateau[i] = i < cases.length() ? "N.B".indexOf(cases.charAt(i)) - 1 : 0;
		set(senet, "joueur", joueur);
		set(senet, "des", des);
	}

	private String board() {
		StringBuilder cases = new StringBuilder();
		for (int pion : plateau)
			cases.append("N.B".charAt(pion + 1));
		// Trailing empty squares are dropped, so an empty board reads "" and at(26, "B") matches a
		// board holding only that pawn.
		return cases.toString().replaceAll("\\.+$", "");
	}

	private String at(int numCase, String pions) {
		return ".".repeat(numCase) + pions;
	}

	private String label() throws Exception {
		return ((JLabel) get(senet, "lblJoueurQuiJoue")).getText();
	}

	private List<String> click(String text, String answer) throws Exception {
		return edt(item(frame, text)::doClick, answer);
	}

	private List<String> joue(int numCase) throws Exception {
		return edt(() -> senet.joueCase(numCase));
	}

	@Test
	public void opensWithIconsAndPawnOnMark() throws Exception {
		assertFalse(buttons[14].getIcon() instanceof CompoundIcon);
		position(at(13, "B"), 1, 1);
		joue(13);
		// Moving the white pawn from 13 to 14 with a throw of 1 changes square 14's icon into a
		// CompoundIcon and leaves square 13 with none.
		assertTrue(buttons[14].getIcon() instanceof CompoundIcon);
		assertNull(buttons[13].getIcon());
	}

	@Test
	public void newGame() throws Exception {
		position("..N.B", -1, 3);
		click("Nouveau", null);
		assertEquals("BNBNBNBNBN", board());
		assertEquals(1, get(senet, "joueur"));
		assertEquals("Blancs", label());
		assertEquals("Pas de jet", ((JButton) get(senet, "btnJetDes")).getText());
	}

	@Test
	public void throwIsOneToFiveOncePerTurn() throws Exception {
		Set<Object> seen = new TreeSet<>();
		edt(() -> {
			try {
				for (int i = 0; i < 300; i++) {
					set(senet, "des", 0);
					senet.rollDice();
					seen.add(get(senet, "des"));
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertEquals(Set.of(1, 2, 3, 4, 5), seen);
		Object des = get(senet, "des");
		assertEquals("Jet :   " + des, ((JButton) get(senet, "btnJetDes")).getText());
		assertEquals(List.of("Un seul lancer par tour"), edt(senet::rollDice));
		assertEquals(des, get(senet, "des"));
	}

	@Test
	public void blockedThrowGoesBackwardOrLosesTurn() throws Exception {
		// White on 10 faces five blacks on 11 to 15, so no forward move is offered and a pawn must
		// go back.
		position(at(10, "BNNNNN"), 1, 0);
		assertEquals(List.of("Pas d’avancée possible, choisissez un pion à reculer"), edt(senet::rollDice));
		int des = (int) get(senet, "des");
		joue(10);
		// The pawn ends at 10 plus the stored throw, so a throw kept for a backward move carries
		// its own sign, as the "-3" refusal row shows.
		assertEquals(10 + des, board().indexOf('B'));
		assertEquals("Noirs", label());

		position("BNNNNN", 1, 0);
		assertEquals(List.of("Aucun mouvement possible, le tour est perdu"), edt(senet::rollDice));
		assertEquals("Noirs", label());
	}

	@Test
	public void moveSwapsAndPlaysAgainOnOneFourFive() throws Exception {
		// A throw of 2 from 4 onto the black on 6 swaps the two pawns and passes the turn, while a
		// throw of 4 keeps the turn and clears the throw.
		position("B...B.N", 1, 2);
		joue(4);
		assertEquals("B...N.B", board());
		assertEquals("Noirs", label());

		position("B", 1, 4);
		joue(0);
		assertEquals("....B", board());
		assertEquals("Blancs", label());
		assertEquals(0, get(senet, "des"));
	}

	@Test
	public void refusedMovesLeaveTheBoard() throws Exception {
		String[][] fautes = {
				// position, jet, case jouée, début du message
				{ "B", "0", "0", "Vous devez d’abord faire un jet" },
				{ "BN", "2", "1", "Veillez sélectionner un de vos pions" },
				{ "B.B", "2", "0", "Vous ne pouvez pas vous déplacer sur une de vos pièces" },
				{ "B.NN", "2", "0", "Vous ne pouvez pas vous déplacer sur un pièce adverse protégée" },
				{ at(22, "B"), "4", "22", "Vous devez vous arrêter sur la case aux miroirs" },
				{ ".B", "-3", "1", "Ce pion ne peut pas reculer aussi loin" },
				{ "B" + at(25, "B"), "4", "0", "Vous devez sauvez votre pion" },
				{ at(27, "B"), "2", "27", "Le seul moyen de bouger un pion dans la maison des trois juges" },
				{ at(28, "B"), "3", "28", "Le seul moyen de bouger un pion dans la maison des deux juges" } };
		// Each refused move must open exactly one dialog whose message starts with the listed
		// text, leave the board unchanged and keep white to move.
		for (String[] faute : fautes) {
			position(faute[0], 1, Integer.parseInt(faute[1]));
			List<String> messages = joue(Integer.parseInt(faute[2]));
			assertEquals(faute[3], 1, messages.size());
			assertTrue(messages.get(0), messages.get(0).startsWith(faute[3]));
			assertEquals(faute[0], board());
			assertEquals(1, get(senet, "joueur"));
		}
	}

	@Test
	public void lastSquares() throws Exception {
		position(at(25, "B"), 1, 5);
		joue(25);
		// From 25 a throw of 5 takes the pawn off and white plays again; a throw of 1 only reaches
		// 26 and passes the turn.
		assertEquals("", board());
		assertEquals("Blancs", label());

		position(at(25, "B"), 1, 1);
		joue(25);
		assertEquals(at(26, "B"), board());
		assertEquals("Noirs", label());

		position(at(25, "B..N"), 1, 3);
		joue(25);
		// Landing with a 3 on the black at 28 sends that black to 26, not to 25 where the white
		// started.
		assertEquals(at(26, "N.B"), board());

		int[][] sorties = { { 27, 3 }, { 28, 2 }, { 29, 2 } };
		for (int[] sortie : sorties) {
			position(at(sortie[0], "B"), 1, sortie[1]);
			joue(sortie[0]);
			assertEquals("", board());
		}
		assertEquals(1, ((int[]) get(senet, "remains"))[0]);
	}

	@Test
	public void pawnInTheWaterGoesBackOrLeavesOnFour() throws Exception {
		position(at(13, "NN") + at(11, "B"), 1, 0);
		joue(26);
		// Played without a throw, the white in the water at 26 goes back to 12, just before the
		// blacks on 13 and 14, and the turn passes.
		assertEquals(at(12, "BNN"), board());
		assertEquals("Noirs", label());

		position(at(26, "B"), 1, 4);
		joue(26);
		assertEquals("", board());

		List<String> messages;
		do {
			position(at(26, "B"), 1, 0);
			// Rolls repeat from the same position until one opens a dialog, since some throws open
			// none; the dialog that appears must be the lost-turn message.
			messages = edt(senet::rollDice);
		} while (messages.isEmpty());
		assertEquals(List.of("Un pion est dans la maison des Eaux et ne peut être sauvé. Le tour est perdu."),
				messages);
		assertEquals("Noirs", label());
	}

	@Test
	public void lastPawnOutWins() throws Exception {
		((int[]) get(senet, "remains"))[0] = 1;
		position(at(29, "B"), 1, 3);
		assertEquals(List.of("Blancs a gagné !"), joue(29));
		assertEquals("BNBNBNBNBN", board());
		assertEquals("Blancs", label());
	}

	@Test
	public void namingPlayers() throws Exception {
		click("Joueur blanc", "Ramsès");
		assertEquals("Ramsès", label());
		click("Joueur noir", "Néfertari");
		assertEquals("Ramsès", label());
		// An empty name and a cancelled dialog both leave the names as they were.
		click("Joueur blanc", "");
		click("Joueur noir", null);
		assertArrayEquals(new String[] { "Ramsès", "Néfertari" }, (String[]) get(senet, "players"));
		position("B", 1, 2);
		joue(0);
		assertEquals("Néfertari", label());
	}

	@Test
	public void hintsColourMovablePawns() throws Exception {
		position("BNN...B", 1, 2);
		click("Indiquer les déplacements possibles", null);
		// With a 2, white on 6 reaches empty 8 and turns green, while white on 0 would land on the
		// black pair at 1 and 2 and stays yellow; a second click turns the hints off.
		assertEquals(Color.green, buttons[6].getBackground());
		assertEquals(Color.yellow, buttons[0].getBackground());
		click("Indiquer les déplacements possibles", null);
		assertEquals(Color.yellow, buttons[6].getBackground());
	}

	@Test
	public void rulesAboutAndQuit() throws Exception {
		assertTrue(click("Règles du jeu", null).get(0).startsWith("Senet est un jeu"));
		assertEquals(List.of("Senet\nVersion 1.0\n\nPierre Martin"), click("À Propos", null));
		click("Quitter", null);
		assertFalse(frame.isDisplayable());
	}
}
