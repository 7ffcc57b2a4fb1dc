/*
 * Each test plans the boards the game will draw with GameWindow.nextBoards, starts a mode from the
 * main page, taps tiles by row and column, then waits on the score, the settled board or the
 * game-over popup. Results are read from PlayScreen's static 15 by 11 matrix, where -1 marks an
 * empty cell, and from the tile actors, the bests and the moves. Boards start from noPairs, and
 * cells set to 3 make exactly the groups a test needs.
 */
package com.velrenia.screen;

import static org.junit.Assert.*;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.common.GameHundred;
import com.common.TestImage;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Play in the three modes, started from the menu as a player does. */
public class PlayScreenTest {
	static final float CASUAL_Y = 468.8f, ENDLESS_Y = 348.8f, LIMIT_Y = 228.8f;
	static final float POPUP_Y = 276.8f, HOME_X = 120, CONTINUE_X = 360;

	@Rule
	public TemporaryFolder prefs = new TemporaryFolder();
	private GameWindow window;

	@After
	public void close() {
		if (window != null)
			window.close();
	}

	private PlayScreen startMode(float buttonY, GameWindow.Ads ads, int[][]... boards) {
		// nextBoards runs before the window is built, so the first board fill reads these boards,
		// each taking 165 draws in order.
		GameWindow.nextBoards(boards);
		window = new GameWindow(ads, prefs.getRoot()).started();
		window.tap(240, buttonY);
		return window.boardReady();
	}

	private void awaitScore(int score) {
		window.await(() -> PlayScreen.score == score, 10);
	}

	/**
	 * Rows are cloned so the expected board can be edited while the planned board stays as the
	 * game drew it.
	 */
	private static int[][] copy(int[][] board) {
		int[][] copy = new int[board.length][];
		for (int i = 0; i < board.length; i++)
			copy[i] = board[i].clone();
		return copy;
	}

	private static void assertBoardFull() {
		for (int[] row : PlayScreen.matrix)
			for (int v : row)
				assertTrue(v >= 0);
	}

	/** Every tile stands at its cell, with the cell's value, and every occupied cell has its tile. */
	private void assertTilesMatchBoard() {
		// Counts the occupied cells, then takes one off per visible tile after checking its value
		// and position; zero means tiles and occupied cells match one to one. Row 0 is the top
		// row.
		int occupied = window.on(() -> {
			int cells = 0;
			for (int[] row : PlayScreen.matrix)
				for (int v : row)
					cells += v >= 0 ? 1 : 0;
			for (Actor actor : window.tiles().getChildren()) {
				TestImage tile = (TestImage) actor;
				if (!tile.isVisible())
					continue;
				assertEquals(PlayScreen.matrix[tile.i][tile.j], tile.value);
				assertEquals(PlayScreen.startx + (tile.j + 1) * PlayScreen.gap + tile.j * PlayScreen.block, tile.getX(), 0.01);
				assertEquals(PlayScreen.starty - (tile.i + 1) * PlayScreen.gap - tile.i * PlayScreen.block, tile.getY(), 0.01);
				cells--;
			}
			return cells;
		});
		assertEquals(0, occupied);
	}

	@Test
	public void casualClearsTheGroupDropsTilesClosesColumnsAndEndsTheRound() {
		// Column 5 of 3s, plus the cell to the right of its bottom, makes one group of 16, so the
		// score is 16 × 15 = 240.
		int[][] board = GameWindow.noPairs();
		for (int i = 0; i < 15; i++)
			board[i][5] = 3;
		board[14][6] = 3;
		board[13][7] = 3; // only a diagonal neighbour of the group: it stays
		PlayScreen play = startMode(CASUAL_Y, null, board);
		assertEquals(0, play.LEVELTYPE);

		window.tapTile(3, 5);
		awaitScore(16 * 15);
		window.awaitGameOver();

		assertEquals(240, GameHundred.bestCasual);
		// Column 6 drops by one into its lost bottom cell. Column 5 is empty, so columns 0 to 4
		// move right one place, leaving column 0 empty.
		int[][] expected = copy(board);
		for (int i = 0; i < 15; i++) {
			expected[i][0] = -1;
			for (int j = 1; j <= 5; j++)
				expected[i][j] = board[i][j - 1];
			expected[i][6] = i == 0 ? -1 : board[i - 1][6];
		}
		assertArrayEquals(expected, PlayScreen.matrix);
		assertEquals(165 - 16, (int) window.on(() -> window.tiles().getChildren().size));
		assertTilesMatchBoard();
	}

	@Test
	public void aSingleTileIsNoMoveAndTheRoundGoesOnWhilePairsRemain() {
		int[][] board = GameWindow.noPairs();
		board[14][1] = board[13][1] = 3;
		startMode(CASUAL_Y, null, board);

		// The tile at row 7, column 5 has no equal neighbour, so the tap scores nothing and leaves
		// the board as drawn.
		window.tapTile(7, 5);
		window.boardReady();
		assertEquals(0, PlayScreen.score);
		assertArrayEquals(board, PlayScreen.matrix);

		window.tapTile(14, 1);
		// A pair scores 2 × 1 = 2. The round goes on because, once column 1 drops by two, each of
		// its cells equals the one on its right: row 5 gets board[3][1] = 1, and column 2 holds (5
		// + 2) % 3 = 1.
		awaitScore(2);
		window.await(() -> window.play().alobject.isEmpty(), 10);
		window.boardReady();
		assertNull(GameWindow.field(window.play(), "groupGameOver"));
		int[][] expected = copy(board);
		for (int i = 0; i < 15; i++)
			expected[i][1] = i < 2 ? -1 : board[i - 2][1];
		assertArrayEquals(expected, PlayScreen.matrix);
		assertTilesMatchBoard();
	}

	@Test
	public void endlessRefillsTheBoardAndSchedulesAnInterstitial() {
		GameWindow.Ads ads = new GameWindow.Ads();
		int[][] board = GameWindow.noPairs();
		board[14][0] = board[14][1] = board[13][1] = 3;
		final PlayScreen play = startMode(ENDLESS_Y, ads, board);
		assertEquals(1, play.LEVELTYPE);
		window.on(() -> GameHundred.bestCasual = 100);

		window.tapTile(14, 0);
		// Three tiles score 3 × 2 = 6, which becomes the endless best while the preset casual best
		// of 100 stays. The board is then refilled from random draws, so it ends full with 165
		// tiles.
		awaitScore(6);
		window.await(() -> play.alobject.isEmpty(), 10);
		window.boardReady();
		assertEquals(6, GameHundred.bestEndless);
		assertEquals(100, GameHundred.bestCasual);
		assertBoardFull();
		assertEquals(165, (int) window.on(() -> window.tiles().getChildren().size));
		assertTilesMatchBoard();

		ads.calls.clear();
		window.on(() -> {
			// 119 seconds of act time ask for no ad; one more second brings exactly one
			// interstitial.
			play.labelDummy.act(119);
			return null;
		});
		assertTrue(ads.calls.isEmpty());
		window.on(() -> {
			play.labelDummy.act(1);
			return null;
		});
		assertEquals("[interstitial]", ads.calls.toString());
	}

	@Test
	public void limitCountsMovesAndEndsAfterTheLastRefill() {
		int[][] board = GameWindow.noPairs();
		board[14][0] = board[14][1] = board[13][1] = 3;
		board[0][10] = board[1][10] = 3;
		final PlayScreen play = startMode(LIMIT_Y, null, board);
		assertEquals(2, play.LEVELTYPE);
		assertEquals(20, PlayScreen.moves);
		// A preset best of 1000 checks that a limit score of 6 does not replace it.
		window.on(() -> GameHundred.bestLimit = 1000);

		window.tapTile(14, 0);
		awaitScore(6);
		window.await(() -> play.alobject.isEmpty(), 10);
		window.boardReady();
		assertEquals(19, PlayScreen.moves);
		assertEquals("19", window.on(() -> play.labelMoves.getText().toString()));
		assertEquals(1000, GameHundred.bestLimit);

		// With one move left, the pair in column 10 adds 2 to reach 8 and spends the last move.
		// The popup comes once the board is refilled.
		window.on(() -> PlayScreen.moves = 1);
		window.tapTile(0, 10);
		awaitScore(8);
		window.awaitGameOver();
		assertEquals(0, PlayScreen.moves);
		assertBoardFull();

		window.tap(CONTINUE_X, POPUP_Y);
		window.boardReady();
		assertEquals(0, PlayScreen.score);
		assertEquals(20, PlayScreen.moves);
		assertEquals("20", window.on(() -> window.play().labelMoves.getText().toString()));
	}

	@Test
	public void gameOverPopupContinuesWithANewRoundOrGoesHome() {
		int[][] board = GameWindow.noPairs();
		int[][] allOne = new int[15][11];
		for (int i = 0; i < 15; i++)
			board[i][0] = 3;
		// The all-zero first board is one group of 165 tiles, cleared by a single tap; continue
		// brings the second board.
		startMode(CASUAL_Y, null, allOne, board);
		window.tapTile(0, 0);
		window.awaitGameOver(); // the 165*164 points are still counting up

		window.tap(CONTINUE_X, POPUP_Y);
		window.boardReady();
		assertEquals(0, PlayScreen.score);
		assertArrayEquals(board, PlayScreen.matrix);
		assertEquals(165, (int) window.on(() -> window.tiles().getChildren().size));
		assertNull(GameWindow.field(window.play(), "groupGameOver"));

		window.tapTile(0, 0);
		// Clearing column 0 scores 15 × 14 = 210 and leaves the other columns without a pair, so
		// the round ends again.
		awaitScore(15 * 14);
		window.awaitGameOver();
		window.tap(HOME_X, POPUP_Y);
		window.await(() -> window.game.getScreen() instanceof MainPageScreen, 10);
		assertEquals(0, PlayScreen.score);
	}

	@Test
	public void backLeavesPlayForTheMainPageWithTheRoundReset() {
		int[][] board = GameWindow.noPairs();
		board[14][1] = board[13][1] = 3;
		startMode(CASUAL_Y, null, board);
		window.tapTile(14, 1);
		awaitScore(2);

		// Both ESCAPE and BACK leave play for the main page, and the score of 2 is reset to 0.
		window.key(Input.Keys.ESCAPE);
		window.await(() -> window.game.getScreen() instanceof MainPageScreen, 10);
		assertEquals(0, PlayScreen.score);
		window.tap(240, CASUAL_Y);
		window.boardReady();
		window.key(Input.Keys.BACK);
		window.await(() -> window.game.getScreen() instanceof MainPageScreen, 10);
	}
}
