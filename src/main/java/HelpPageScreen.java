/**
 * Shows a titled panel of word-wrapped text, used both for paged help and for confirmation and
 * notice screens. Layout positions, the wrapped texts and their line-end offsets are static and
 * shared. ensureLoaded must run stage 0 and then stages 1 to 14 before setMode, because setMode
 * reads the offsets of its page. setMode maps a mode to a page and soft-key labels. Each
 * drawScreen call runs scroll to apply arrow keys, then render to draw the header, arrows, panel
 * and visible lines. handleInput turns soft-key presses into a next scene and, for some modes,
 * resets and saves game state.
 */
public final class HelpPageScreen extends BaseScreen
{
	/**
	 * Starts at -1 to mark the layout as not yet computed; initialize tests it before computing.
	 */
	private static int boxX = -1;
	private static int boxCenterX;
	private static int boxY;

	private static int titleY;
	private static int textY;
	private static int imageY;

	private static int arrowDownY;
	private static int arrowUpY;
	private static int arrowX;
	private static int textStartY;
	private static int textWidth;

	private static int textHeight;
	private static int linesPerPage;

	private static String[] pageTexts;
	/**
	 * Per page, the end offset of each wrapped line in pageTexts: the index of its newline, or the
	 * text length for the last line.
	 */
	private static int[][] lineOffsets;

	private int mode;
	private int pageIndex;
	/**
	 * One-based index of the top visible line, from 1 to lineCount - linesPerPage + 1 when the
	 * page overflows, otherwise 1.
	 */
	private int firstLine;
	private int lineCount;
	private int savedValue;

	private boolean redrawPending;
	private boolean showUpArrow;
	private boolean showDownArrow;
	private boolean showLeftArrow;
	private boolean showRightArrow;

	/**
	 * Second result of wrapText, the number of wrapped lines, read straight after by loadPageText.
	 */
	private static int wrappedLineCount;


	public HelpPageScreen(Context context, GameController controller, GameState state, int mode)
	{
		super(context, controller, state, "", "", "", true, false, false, true);
		initialize(mode);
	}

	private void initialize(int mode)
	{
		super.initialize();

		if (boxX < 0)
		{
			computeLayout();
		}

		setMode(mode);
	}

	/**
	 * Modes 1 to 10 select pages 4 to 13 (mode plus 3) with their soft-key labels. Any other mode
	 * shows page 0, the first of the four help pages reached with left and right. Scrolling
	 * restarts at the top and all arrow flags clear; scroll sets them again on the next frame.
	 */
	public final void setMode(int pageIndex)
	{
		super.setTitle(null);
		Gfx.loadImage((byte)59);
		Gfx.loadImage((byte)57);
		Gfx.loadImage((byte)55);
		Gfx.loadImage((byte)22);
		Gfx.loadImage((byte)24);

		mode = pageIndex;

		if (mode == 1)
		{
			this.pageIndex = 4;
			super.setSoftKeys(GameTexts.returnLabel, "");
		}
		else if (mode == 2)
		{
			this.pageIndex = 5;
			super.setSoftKeys(GameTexts.returnLabel, GameTexts.leaveLabel);
		}
		else if (mode == 3)
		{
			this.pageIndex = 6;
			super.setSoftKeys(GameTexts.returnLabel, GameTexts.okLabel);
		}
		else if (mode == 4)
		{
			this.pageIndex = 7;
			super.setSoftKeys(GameTexts.cancelLabel, GameTexts.startLabel);
		}
		else if (mode == 5)
		{
			this.pageIndex = 8;
			super.setSoftKeys(GameTexts.cancelLabel, GameTexts.deleteLabel);
		}
		else if (mode == 6)
		{
			this.pageIndex = 9;
			super.setSoftKeys(GameTexts.cancelLabel, GameTexts.deleteLabel);
		}
		else if (mode == 7)
		{
			Gfx.loadImage((byte)44);
			this.pageIndex = 10;
			super.setSoftKeys(GameTexts.returnLabel, "");
		}
		else if (mode == 8)
		{
			Gfx.loadImage((byte)40);
			this.pageIndex = 11;
			super.setSoftKeys(GameTexts.returnLabel, "");
		}
		else if (mode == 9)
		{
			Gfx.loadImage((byte)40);
			this.pageIndex = 12;
			super.setSoftKeys(GameTexts.returnLabel, "");
		}
		else if (mode == 10)
		{
			this.pageIndex = 13;
			super.setSoftKeys(GameTexts.returnLabel, "");
		}
		else
		{
			this.pageIndex = 0;
			super.setSoftKeys(GameTexts.returnLabel, "");
		}

		lineCount = lineOffsets[this.pageIndex].length;
		firstLine = 1;

		redrawPending = false;
		showUpArrow = false;
		showDownArrow = false;
		showLeftArrow = false;
		showRightArrow = false;
	}

	private static void computeLayout()
	{
		Gfx.loadImage((byte)59);
		Gfx.loadImage((byte)57);
		Gfx.loadImage((byte)55);
		Gfx.loadImage((byte)22);
		Gfx.loadImage((byte)24);

		int maxTitleWidth = 0;
		// Only the titles of pages 0 to 3 are measured, since only those pages are flipped with
		// the side arrows around the header.
		for (int i = 0; i < 4; i++)
		{
			int width = Gfx.measureText(getTitle(i), Assets.font);
			if (width > maxTitleWidth)
			{
				maxTitleWidth = width;
			}
		}

		int paddedTitleWidth = maxTitleWidth + Gfx.measureText("  ", Assets.font);
		// The widest title plus two spaces sets the gap between the side arrows: screen 176,
		// padded width 100 and arrow 16 give boxX 30 and boxCenterX 138.
		boxX = (Assets.screenWidth - paddedTitleWidth - Assets.leftArrow.getWidth()) >> 1;
		boxCenterX = (Assets.screenWidth + paddedTitleWidth) >> 1;
		boxY = 9;

		titleY = boxY + ((Assets.header.getHeight() - Assets.fontHeight) >> 1);
		textY = titleY + 6;
		imageY = Assets.panelY;

		arrowDownY = imageY;
		arrowUpY = (imageY + Assets.panel.getHeight()) - Assets.arrowImage.getHeight();
		arrowX = (Assets.screenWidth + Assets.panel.getWidth() - Assets.arrowImage.getWidth()) >> 1;
		textStartY = imageY + 19;
		textWidth = Assets.panel.getWidth() - 38;
		textHeight = Assets.panel.getHeight() - 38;
		// A panel 150 high with a 14-pixel font leaves 112 pixels, so 8 lines per page.
		linesPerPage = textHeight / Assets.fontHeight;
	}

	private void scroll()
	{
		if (lineCount > linesPerPage)
		{
			showUpArrow = true;
			showDownArrow = true;

			// The last scroll position is lineCount - linesPerPage + 1: 12 lines with 8 per page
			// allow firstLine 1 to 5, and at 5 the lower arrow hides.
			if (firstLine >= (lineCount - linesPerPage) + 1)
			{
				showDownArrow = false;
				Context.repaint = true;
			}

			if (firstLine == 1)
			{
				showUpArrow = false;
				Context.repaint = true;
			}

			if (redrawPending)
			{
				redrawPending = false;
				Context.repaint = true;
			}
		}
		else
		{
			showUpArrow = false;
			showDownArrow = false;

			if (redrawPending)
			{
				Context.repaint = true;
				redrawPending = false;
			}
		}

		// In help mode the right arrow is forced on while a later page exists.
		if (mode == 0 && pageIndex < 3)
		{
			showRightArrow = true;
		}

		if (Assets.downPressed)
		{
			firstLine++;
			if (lineCount > linesPerPage)
			{
				if (firstLine >= (lineCount - linesPerPage) + 1)
				{
					firstLine = (lineCount - linesPerPage) + 1;
				}
			}
			else
			{
				firstLine = 1;
			}

			redrawPending = true;
			Context.repaint = true;
			// Returning here handles one key per frame, in the order down, then up, then left and
			// right.
			return;
		}

		if (Assets.upPressed)
		{
			firstLine--;
			if (firstLine <= 1)
			{
				firstLine = 1;
			}

			redrawPending = true;
			Context.repaint = true;
			return;
		}

		if (Assets.leftPressed)
		{
			if (mode == 0)
			{
				pageIndex--;
				showLeftArrow = true;
				showRightArrow = true;

				// Paging clamps to pages 0 to 3. A move within range restarts at the top line,
				// while pressing past either end keeps the current scroll position.
				if (pageIndex < 0)
				{
					pageIndex = 0;
					showLeftArrow = false;
				}
				else
				{
					if (pageIndex == 0)
					{
						showLeftArrow = false;
					}
					firstLine = 1;
				}

				lineCount = lineOffsets[pageIndex].length;
				redrawPending = true;
				Context.repaint = true;
				return;
			}
		}
		else if (Assets.rightPressed && mode == 0)
		{
			pageIndex++;
			showLeftArrow = true;
			showRightArrow = true;

			if (pageIndex > 3)
			{
				pageIndex = 3;
				showRightArrow = false;
			}
			else
			{
				if (pageIndex == 3)
				{
					showRightArrow = false;
				}
				firstLine = 1;
			}

			lineCount = lineOffsets[pageIndex].length;
			redrawPending = true;
			Context.repaint = true;
		}
	}

	private static String getTitle(int index)
	{
		// Indexes outside 0 to 13 fall back to page 0, and getText below does the same.
		switch (index)
		{
			case 0:
				return GameTexts.mainMenuLabel;
			case 1:
				return GameTexts.gameTitle;
			case 2:
				return GameTexts.howToPlayLabel;
			case 3:
				return GameTexts.recordsTitle;
			case 4:
				return GameTexts.creditsLabel;
			case 5:
				return GameTexts.pauseMenuLabel;
			case 6:
				return GameTexts.exitOptionLabel;
			case 7:
				return GameTexts.newChampionshipLabel;
			case 8:
				return GameTexts.resetDataOptionLabel;
			case 9:
				return GameTexts.resetDataOption2Label;
			case 10:
				return GameTexts.riderNames[3];
			case 11:
				return GameTexts.bullNames[3];
			case 12:
				return GameTexts.bullNames[4];
			case 13:
				return GameTexts.dataDeletedTitle;
			default:
				return GameTexts.mainMenuLabel;
		}
	}

	private static String getText(int index)
	{
		switch (index)
		{
			case 0:
				return GameTexts.championshipHelpText;
			case 1:
				return GameTexts.gameHelpText;
			case 2:
				return GameTexts.controlsHelpText;
			case 3:
				return GameTexts.recordsHelpText;
			case 4:
				return GameTexts.aboutText;
			case 5:
				return GameTexts.leaveConfirmText;
			case 6:
				return GameTexts.exitConfirmText;
			case 7:
				return GameTexts.newChampionshipConfirmText;
			case 8:
				return GameTexts.resetDataConfirmText;
			case 9:
				return GameTexts.clearRecordsConfirmText;
			case 10:
				return GameTexts.victorUnlockText;
			case 11:
				return GameTexts.goodBloodUnlockText;
			case 12:
				return GameTexts.badaciousUnlockText;
			case 13:
				return GameTexts.dataDeletedText;
			default:
				return GameTexts.championshipHelpText;
		}
	}

	private void render()
	{
		Gfx.resetClip();
		GameController.drawTiledBackground();

		int headerX = (Assets.screenWidth - Assets.header.getWidth()) >> 1;
		Gfx.drawImage(Assets.header, headerX, boxY, 20);
		int textCenterX = Assets.screenWidth >> 1;
		Gfx.drawText(getTitle(pageIndex), textCenterX, titleY, 17, Assets.titleFont, Assets.font, Assets.fontHeight);

		if (showLeftArrow)
		{
			// Each arrow image holds two halves side by side. Clipping to half the width shows the
			// left half here, while the right-arrow and lower-arrow draws shift the image left by
			// half a width so the right half shows instead.
			Gfx.setClip(boxX, 0, Assets.leftArrow.getWidth() >> 1, Assets.screenHeight);
			Gfx.drawImage(Assets.leftArrow, boxX, textY, 20);
		}

		if (showRightArrow)
		{
			Gfx.setClip(boxCenterX, 0, Assets.leftArrow.getWidth() >> 1, Assets.screenHeight);
			Gfx.drawImage(Assets.leftArrow, boxCenterX - (Assets.leftArrow.getWidth() >> 1), textY, 20);
		}

		Gfx.setClip(0, 0, Assets.screenWidth, Assets.screenHeight);
		int pageX = (Assets.screenWidth - Assets.panel.getWidth()) >> 1;
		Gfx.drawImage(Assets.panel, pageX, imageY, 20);

		if (showUpArrow)
		{
			Gfx.setClip(arrowX, 0, Assets.arrowImage.getWidth() >> 1, Assets.screenHeight);
			Gfx.drawImage(Assets.arrowImage, arrowX, arrowDownY, 20);
		}

		if (showDownArrow)
		{
			Gfx.setClip(arrowX, 0, Assets.arrowImage.getWidth() >> 1, Assets.screenHeight);
			Gfx.drawImage(Assets.arrowImage, arrowX - (Assets.arrowImage.getWidth() >> 1), arrowUpY, 20);
		}

		int iconWidth = 0;
		int iconX = 0;
		if (mode == 7)
		{
			// The rider strip holds 5 equal frames and the bull strip 6; shifting by 3 or 4 frame
			// widths puts that frame in the centred clip.
			iconWidth = Assets.riderStrip.getWidth() / 5;
			iconX = (Assets.screenWidth >> 1) - (iconWidth >> 1);
			Gfx.setClip(iconX, 0, iconWidth, Assets.screenHeight);
			Gfx.drawImage(Assets.riderStrip, iconX - (3 * iconWidth), (Assets.screenHeight >> 1) - 5, 20);
		}

		if (mode == 8)
		{
			iconWidth = Assets.bullStrip.getWidth() / 6;
			iconX = (Assets.screenWidth >> 1) - (iconWidth >> 1);
			Gfx.setClip(iconX, 0, iconWidth, Assets.screenHeight);
			Gfx.drawImage(Assets.bullStrip, iconX - (3 * iconWidth), (Assets.screenHeight >> 1) - 5, 20);
		}

		if (mode == 9)
		{
			iconWidth = Assets.bullStrip.getWidth() / 6;
			iconX = (Assets.screenWidth >> 1) - (iconWidth >> 1);
			Gfx.setClip(iconX, 0, iconWidth, Assets.screenHeight);
			Gfx.drawImage(Assets.bullStrip, iconX - (4 * iconWidth), (Assets.screenHeight >> 1) - 5, 20);
		}

		Gfx.setClip(0, 0, Assets.screenWidth, Assets.screenHeight);
		drawLines(pageIndex, firstLine);
	}

	private void drawLines(int pageIndex, int firstLine)
	{
		int lineIndex = firstLine - 1;
		// Line k ends at lineOffsets[k], and the next line starts one past it, skipping the
		// newline. For "ab\ncd\nef" the offsets are 2, 5 and 8, so firstLine 2 gives substring(3,
		// 5), "cd".
		int startOffset = (firstLine == 1) ? 0 : lineOffsets[pageIndex][lineIndex - 1] + 1;
		int endOffset = lineOffsets[pageIndex][lineIndex];

		int lineHeight = Assets.fontHeight;
		for (int i = 0; i < linesPerPage; i++)
		{
			String line = pageTexts[pageIndex].substring(startOffset, endOffset);
			if (mode == 3 || mode == 11 || mode == 12)
			{
				// Mode 3 places its lines around the screen's vertical centre, starting one line
				// above it, instead of from the panel top.
				int centeredY = (Assets.screenHeight >> 1) + ((i - 1) * lineHeight);
				Gfx.drawText(line, Assets.screenWidth >> 1, centeredY, 17, Assets.textFont, Assets.font, lineHeight);
			}
			else
			{
				int centeredX = Assets.screenWidth >> 1;
				int drawY = textStartY + (i * lineHeight);
				Gfx.drawText(line, centeredX, drawY, 17, Assets.textFont, Assets.font, lineHeight);
			}

			lineIndex++;
			startOffset = endOffset + 1;
			if (lineIndex >= lineOffsets[pageIndex].length)
			{
				break;
			}

			endOffset = lineOffsets[pageIndex][lineIndex];
		}
	}

	/**
	 * Incremental loader called with rising stages. Stage 0 allocates the 14-page tables and
	 * computes the layout; it returns false the first time and true once the tables exist. Stage n
	 * wraps page n - 1 and returns true only at page 13 or beyond.
	 */
	public static boolean ensureLoaded(int stage)
	{
		switch (stage)
		{
			case 0:
				if (pageTexts == null)
				{
					pageTexts = new String[14];
					lineOffsets = new int[14][];
					computeLayout();
					return false;
				}
				return true;
			default:
				int index = stage - 1;
				if (index >= 14)
				{
					return true;
				}
				loadPageText(index);
				if (index == 13)
				{
					return true;
				}
				return false;
		}

	}

	private static void loadPageText(int pageIndex)
	{
		pageTexts[pageIndex] = wrapText(getText(pageIndex), textWidth);
		lineOffsets[pageIndex] = new int[wrappedLineCount];

		// Each pass stores the current newline index and jumps to the next newline. For "ab\ncd"
		// it stores 2 twice, because the last line has no newline, and the line below overwrites
		// the second entry with the length 5.
		int offset = pageTexts[pageIndex].indexOf('\n');
		for (int i = 0; i < wrappedLineCount; i++)
		{
			lineOffsets[pageIndex][i] = offset;
			offset++;
			offset += pageTexts[pageIndex].substring(offset).indexOf('\n');
		}

		lineOffsets[pageIndex][wrappedLineCount - 1] = pageTexts[pageIndex].length();
	}

	// Breaks the text into lines no wider than maxLineWidth and stores the line count in wrappedLineCount.
	private static String wrapText(String text, int maxLineWidth)
	{
		if (text == null)
		{
			wrappedLineCount = 0;
			return null;
		}

		// Text whose measured width already fits needs no wrapping and counts as one line.
		if (Gfx.measureText(text, Assets.font) <= maxLineWidth)
		{
			wrappedLineCount = 1;
			return text;
		}

		int newlineIndex = text.indexOf('\n');
		if (newlineIndex < 0)
		{
			newlineIndex = text.length();
		}

		int charWidth = Gfx.measureText("a", Assets.font);
		// The width of "a" gives a rough characters-per-line guess, used as the first probe for
		// each line; the search below corrects it.
		int approxCharCount = maxLineWidth / charWidth;
		int lineCount = -1;
		StringBuffer wrappedText = new StringBuffer(text);

		int lineStart = 0;
		int lineEnd = 0;
		// lineEnd is where the current line starts. Each outer loop pass ends one line, and
		// lineCount, starting at -1, ends as the pass count minus one.
		int probe = (approxCharCount < text.length()) ? approxCharCount : text.length() - 1;
		int extraBreaks = 0;

		while (lineEnd < text.length())
		{
			int charWidth2 = newlineIndex;
			int breakIndex = -1;
			lineCount++;

			if (probe > text.length())
			{
				probe = text.length();
			}

			// If the rest of the text up to the next explicit newline fits, that newline is kept
			// as the break and the next line starts after it.
			if (Gfx.measureText(text.substring(lineEnd, charWidth2), Assets.font) <= maxLineWidth)
			{
				lineEnd = newlineIndex + 1;
				probe = lineEnd + approxCharCount;
				if (probe >= text.length())
				{
					probe = text.length() - 1;
				}
				newlineIndex = text.indexOf('\n', lineEnd);
				if (newlineIndex < 0)
				{
					newlineIndex = text.length();
				}
			}
			else
			{
				int lineWidth = Gfx.measureText(text.substring(lineEnd, probe), Assets.font);
				if (text.charAt(probe) == ' ' && lineWidth <= maxLineWidth)
				{
					breakIndex = probe;
				}

				// Otherwise probe searches for a space to break at: it grows while the prefix from
				// lineEnd fits and shrinks once that prefix is too wide. Growing keeps the
				// furthest fitting space it finds; shrinking stops at the first fitting space.
				boolean shrinking = lineWidth >= maxLineWidth ? true : false;
				int shortPositiveW = -1;
				if (lineWidth == maxLineWidth)
				{
					shortPositiveW = probe;
				}

				while (breakIndex < 0 || shrinking != true)
				{
					if (shrinking)
					{
						probe--;
						int prevWidth = lineWidth;
						lineWidth = Gfx.measureText(text.substring(lineEnd, probe), Assets.font);
						// shortPositiveW records the first shrink step that brings the width back
						// within the limit, which is the longest prefix that fits. A prefix shrunk
						// to zero width ends the search with no space found.
						if (shortPositiveW >= 0 || prevWidth <= maxLineWidth || lineWidth > maxLineWidth)
						{
							if (lineWidth == 0)
							{
								break;
							}
						}
						else
						{
							shortPositiveW = probe;
						}
					}
					else
					{
						probe++;
						if (probe == text.length())
						{
							shrinking = true;
							shortPositiveW = probe;
							continue;
						}

						int prevWidth = lineWidth;
						lineWidth = Gfx.measureText(text.substring(lineEnd, probe), Assets.font);
						// While growing, the step that first reaches or passes the limit records
						// the last fitting end as the fallback break point.
						if (prevWidth < maxLineWidth && lineWidth >= maxLineWidth)
						{
							if (lineWidth == maxLineWidth)
							{
								shortPositiveW = probe;
							}
							else
							{
								shortPositiveW = probe - 1;
							}
						}

						if (lineWidth > maxLineWidth)
						{
							shrinking = true;
							continue;
						}
					}

					if (text.charAt(probe) == ' ' && lineWidth <= maxLineWidth)
					{
						breakIndex = probe;
					}
				}

				if (breakIndex >= 0)
				{
					// Replacing a space keeps all positions, but an inserted newline shifts the
					// rest of the buffer. extraBreaks maps original indexes to buffer indexes, so
					// after one insertion, index 40 of text is index 41 of wrappedText.
					wrappedText.setCharAt(extraBreaks + breakIndex, '\n');
				}
				else
				{
					wrappedText.insert(extraBreaks + shortPositiveW, '\n');
					extraBreaks++;
					breakIndex = shortPositiveW;
				}

				lineEnd = breakIndex + 1;
				probe = lineEnd + approxCharCount;
				if (probe >= text.length())
				{
					probe = text.length() - 1;
				}
			}
		}

		String result = wrappedText.toString();
		wrappedLineCount = lineCount + 1;
		return result;
	}

	/**
	 * Each mode maps its soft keys to a value in controller.nextScene. Modes 4 to 6 first reset
	 * and save the state categories they affect.
	 */
	public final void handleInput()
	{
		if (mode == 2)
		{
			if (Assets.leftSoftPressed)
			{
				BaseScreen.controller.nextScene = 19;
			}
			// If both soft keys are down in one frame, the right key is checked last, so its scene
			// wins.
			if (Assets.rightSoftPressed)
			{
				BaseScreen.controller.nextScene = 5;
				return;
			}
		}
		else if (mode == 3)
		{
			if (Assets.leftSoftPressed)
			{
				BaseScreen.controller.nextScene = 5;
			}
			if (Assets.rightSoftPressed)
			{
				BaseScreen.controller.nextScene = 6;
				return;
			}
		}
		else if (mode == 4)
		{
			if (Assets.leftSoftPressed)
			{
				BaseScreen.controller.nextScene = 5;
			}
			if (Assets.rightSoftPressed)
			{
				state.resetCategory(2);
				state.saveSlot(2);
				GameState.mode = 1;
				GameState.lastChoice = 1;
				BaseScreen.controller.nextScene = 3;
				return;
			}
		}
		else if (mode == 5)
		{
			if (Assets.leftSoftPressed)
			{
				BaseScreen.controller.nextScene = 5;
			}
			if (Assets.rightSoftPressed)
			{
				// The language setting is saved before the four resets and put back after them, so
				// clearing all data keeps the chosen language.
				savedValue = GameState.language;
				state.resetCategory(0);
				state.resetCategory(1);
				state.resetCategory(2);
				state.resetCategory(3);
				GameState.language = savedValue;
				state.saveSlot(0);
				state.saveSlot(1);
				state.saveSlot(2);
				state.saveSlot(3);
				BaseScreen.controller.nextScene = 59;
				return;
			}
		}
		else if (mode == 6)
		{
			if (Assets.leftSoftPressed)
			{
				BaseScreen.controller.nextScene = 5;
			}
			if (Assets.rightSoftPressed)
			{
				state.resetCategory(1);
				state.saveSlot(1);
				BaseScreen.controller.nextScene = 10;
				return;
			}
		}
		else if (mode == 7)
		{
			if (Assets.leftSoftPressed)
			{
				BaseScreen.controller.nextScene = TallyScreen.nextState;
				return;
			}
		}
		else if (mode == 8 || mode == 9)
		{
			if (Assets.leftSoftPressed)
			{
				BaseScreen.controller.nextScene = 18;
				return;
			}
		}
		else if (mode == 10)
		{
			if (Assets.leftSoftPressed)
			{
				BaseScreen.controller.nextScene = 5;
				return;
			}
		}
		else if (Assets.leftSoftPressed)
		{
			showLeftArrow = false;
			controller.nextScene = 5;
		}
	}

	@Override
	public final int drawScreen()
	{
		// scroll runs before render, so this frame's key presses and arrow flags are drawn at
		// once.
		scroll();
		render();
		super.drawScreen();
		return 0;
	}
}
