/*
 * Draws one track tile on the career or challenge selection pages and turns a tap on an unlocked
 * tile into the start of the prerace screen. A call to updateCareerLayout or updateChallengeLayout
 * first scales the tile's base coordinates to the screen, copies them into the touch area and
 * picks the tier, the page of ten slots the tile appears on; renderCareer or renderChallenge then
 * runs each frame. Both render methods share the images, the highlight counters and the pressed
 * flag, read unlock and star data from the two GameState objects, and write the chosen track and
 * screen name back into GameState. The layout call must come before the first render, because the
 * badge image is picked once from the slot at that moment.
 */
package com.selnevia.race;

import com.graphics.engine.FrameBuffer;
import com.graphics.engine.NumberFont;
import com.selnevia.game.GameState;
import com.selnevia.game.GameState2;

/**
* 
* This class is using for display the track
*
*/
public final class RaceTrackView extends RaceScreen
{
	/**
	 * Screen names the render methods compare with GameState.screenName using ==, so a tile is
	 * drawn only while the current name is the same string object as one of these.
	 */
	String careerType  = "career";
	String challengeType  = "challenge";

	
	/**
	 * Loaded together on the first render and shared by both modes; starImage still being null is
	 * what marks them as not loaded yet.
	 */
	NumberFont starImage         = null ;
	NumberFont unstarImage       = null ;
	NumberFont trackNoBackImage  = null ;
	NumberFont trackHaveBackImage   = null ;
	NumberFont trackUnhaveBackImage = null ;
	NumberFont badgeImage           = null ;

	
	//Size of the growing highlight frame
	int progress    = 0 ;
	/**
	 * Replaced on every render of a highlighted tile by screenWidth * 65 / 1280, so 20 holds only
	 * until then; at 1920 pixels wide it becomes 97.
	 */
	int progressMax = 20 ;

	
	/**
	 * Left unchanged when a layout call gets a slot outside 0..29.
	 */
	int careerTier     = 0 ; //0, 1 or 2: group of ten tracks
	/**
	 * Index into flagsD, flagsC, slots and trackTitleImages, so it must be within the length of
	 * each.
	 */
	int careerSlot     = 0 ; //0->29
	int challengeTier  = 0 ; //like career, for challenges
	int challengeSlot  = 0 ;
	
	
	//Whether a highlight step is being timed
	boolean timing     = false;
	
	
	//Timing of the highlight steps
	long   startTime = 0;
	long   nowTime   = 0;
	/**
	 * Milliseconds between highlight steps, compared with the difference of two currentTimeMillis
	 * readings.
	 */
	float  stepDelay = 100.0f;

	
	
	/**
	 * Maps the slot to a tier, e.g. slot 14 gives tier 1, and scales base coordinates by screen
	 * size over base size: with a screen twice baseWidth, _x of 150 gives posX 300. The tile is
	 * always 100 by 60 base units.
	 */
	public void updateCareerLayout( int _x, int _y, int _slot, GameState _GameEnvironment )
	{
		if( _slot >= 0 && _slot <= 9 )
		{
			careerTier = 0;
		}
		if( _slot >= 10 && _slot <= 19 )
		{
			careerTier = 1;
		}
		if( _slot >= 20 && _slot <= 29 )
		{
			careerTier = 2;
		}

		
		/*
		* Set the position of each track 
		*/
		posX = ( _GameEnvironment.screenWidth * _x ) / baseWidth;
		posY = ( _GameEnvironment.screenHeight * _y ) / baseHeight;

		
		/*
		* Set size for the track
		*/
		width = (_GameEnvironment.screenWidth * 100) / baseWidth;
		height = (_GameEnvironment.screenHeight * 60 ) / baseHeight;

		
		/*
		* Touch area is the same as the track
		*/
		touchX = posX;
		touchWidth = width;
		touchY = posY;
		touchHeight = height;
		
		
		careerSlot = _slot ;
		// Width plus height of the touch area; at base size this is 100 + 60 = 160.
		touchExtent = touchHeight + touchWidth;
	}

	/**
	 * Each call runs four steps in order: load images once, draw the tile if its page is showing,
	 * advance the prerace frame counter, then handle the press and release.
	 */
	public void renderCareer( FrameBuffer frame, String screen, GameState _GameEnvironment, GameState2 _GameEnvironment2 )
	{

		//Load the images on first use
		if( starImage == null)
		{
			starImage        = _GameEnvironment.assets.getImage("public_star");
			unstarImage      = _GameEnvironment.assets.getImage("public_unstar");
			trackNoBackImage = _GameEnvironment.assets.getImage("career_tracknowback");
			trackHaveBackImage    = _GameEnvironment.assets.getImage("career_trackhaveback");
			trackUnhaveBackImage  = _GameEnvironment.assets.getImage("career_trackunhaveback");

			// Chosen from careerSlot as it is on the first render; a later layout call with
			// another slot does not change the badge.
			badgeImage       = _GameEnvironment.assets.getImage(_GameEnvironment.trackTitleImages[careerSlot]);

			
			starImage.setFiltered(false);
			unstarImage.setFiltered(false);
			trackNoBackImage.setFiltered(false);
			trackHaveBackImage.setFiltered(false);
			trackUnhaveBackImage.setFiltered(false);
			badgeImage.setFiltered(false);
		}

		
		//Draw only on the career screen and on the page of this track
		if(starImage != null && careerType == _GameEnvironment.screenName && careerTier == _GameEnvironment.careerPage)
		{
			//If it is opened
			if( _GameEnvironment2.flagsD[ careerSlot ] == true )
			{
				// While pressed the background grows by screenWidth * 20 / baseWidth and shifts
				// back by half of that, so it stays centred; the horizontal scale is used for the
				// vertical offsets as well.
				if(pressed)
				{		
					frame.drawImage(trackHaveBackImage, 0
							, (posX - (_GameEnvironment.screenWidth * 10) / baseWidth)
							, (posY - (_GameEnvironment.screenWidth * 10) / baseWidth)
							, 64
							, 64
							, width + (_GameEnvironment.screenWidth * 20) / baseWidth
							, height + (_GameEnvironment.screenWidth * 20) / baseWidth
							, 100);
				}

				if(!pressed)
				{	
					frame.drawImage(trackHaveBackImage, 0
						,posX ,posY ,64 ,64 ,width ,height ,100);					
				}
				// Three empty star outlines at 95, 125 and 155 base units right of the tile, each
				// 28 base units square; filled stars are drawn over them further down.
				frame.drawImage(unstarImage, 0
						,posX + (_GameEnvironment.screenWidth * 95)  / baseWidth
						,posY + (_GameEnvironment.screenHeight * 20) / baseHeight
						,32,32
						,(_GameEnvironment.screenWidth * 28) / baseWidth
						,(_GameEnvironment.screenHeight * 28) / baseHeight,100);
				frame.drawImage(unstarImage, 0
						,posX + (_GameEnvironment.screenWidth * 125) / baseWidth
						,posY + (_GameEnvironment.screenHeight * 20) / baseHeight
						,32,32
						,(_GameEnvironment.screenWidth * 28) / baseWidth
						,(_GameEnvironment.screenHeight * 28) / baseHeight,100);
				frame.drawImage(unstarImage, 0
						,posX + (_GameEnvironment.screenWidth * 155)  / baseWidth
						,posY + (_GameEnvironment.screenHeight * 20) / baseHeight
						,32 ,32
						,(_GameEnvironment.screenWidth * 28) / baseWidth
						,(_GameEnvironment.screenHeight * 28) / baseHeight,100);
			}
			// Tiles that are not unlocked get the other background and no star outlines, and
			// cannot be pressed.
			if( _GameEnvironment2.flagsD[ careerSlot ] == false )
			{			
				frame.drawImage(trackUnhaveBackImage, 0,posX,posY,64,64,width,height,100);
			}

			// Pulsing frame: each step that is at least stepDelay old adds 2 to progress, and the
			// frame is drawn progress pixels larger than the tile and moved back by progress / 2
			// so it grows around the centre.
			if( _GameEnvironment2.flagsC[ careerSlot ] == true)
			{
				progressMax = (_GameEnvironment.screenWidth * 65) /1280;
				if( timing == false)
				{
					// A new timer starts on the render after a step, so each step lasts stepDelay
					// plus up to one frame.
					startTime = System.currentTimeMillis();
					timing = true;
				}
				if(timing)
				{
					nowTime  = System.currentTimeMillis();
					if( (nowTime-startTime) >= stepDelay )
					{
						timing      = false;
						progress   += 2;
					}
				}
				// At 1280 pixels wide progressMax is 65, so the frame shows for progress 2 to 64;
				// the next step reaches 66, resets to 0 and shows nothing, giving a cycle of 33
				// steps, about 3.3 seconds.
				if( progress < progressMax && progress > 0)
				{
					frame.drawImage(trackNoBackImage, 0,posX - (progress / 2)
							,posY - (progress / 2)
							,64,64,width + progress,height + progress,100);
				}
				if(progress >= progressMax)
				{
					progress=0;
				}
			}
			// The badge is drawn on every tile of the page, locked or not, at 1.2 times the tile
			// width and 0.4 times its height.
			frame.drawImage(badgeImage, 0,posX + (_GameEnvironment.screenWidth * 80) / baseWidth
					,posY - (_GameEnvironment.screenWidth * 5) / baseWidth
					,128
					,32
					,( width * 12)/10
					,(height *4) / 10 ,100);
			// The slot value picks how many filled stars cover the outlines, from left; any value
			// other than 1, 2 or 3 draws none.
			if(_GameEnvironment2.slots[ careerSlot ] == 1)
			{
				frame.drawImage(starImage, 0
						,posX + (_GameEnvironment.screenWidth * 95)  / baseWidth
						,posY + (_GameEnvironment.screenHeight * 20) / baseHeight
						,32 ,32
						,(_GameEnvironment.screenWidth * 28) / baseWidth
						,(_GameEnvironment.screenHeight * 28) / baseHeight,100);
			}
			if(_GameEnvironment2.slots[ careerSlot ] == 2)
			{
				frame.drawImage(starImage, 0
						,posX + (_GameEnvironment.screenWidth * 95)  / baseWidth
						,posY + (_GameEnvironment.screenHeight * 20) / baseHeight
						,32
						,32
						,(_GameEnvironment.screenWidth * 28) / baseWidth
						,(_GameEnvironment.screenHeight * 28) / baseHeight,100);
				frame.drawImage(starImage, 0
						,posX + (_GameEnvironment.screenWidth * 125) / baseWidth
						,posY + (_GameEnvironment.screenHeight * 20) / baseHeight
						,32 ,32
						,(_GameEnvironment.screenWidth * 28)/ baseWidth
						,(_GameEnvironment.screenHeight * 28) / baseHeight,100);
			}
			if( _GameEnvironment2.slots[ careerSlot ] == 3)
			{
				frame.drawImage(starImage, 0
						,posX + (_GameEnvironment.screenWidth * 95)  / baseWidth
						,posY + (_GameEnvironment.screenHeight * 20) / baseHeight
						,32 ,32
						,(_GameEnvironment.screenWidth * 28) / baseWidth
						,(_GameEnvironment.screenHeight * 28) / baseHeight,100);
				frame.drawImage(starImage, 0
						,posX + (_GameEnvironment.screenWidth * 125) / baseWidth
						,posY + (_GameEnvironment.screenHeight * 20) / baseHeight
						,32 ,32
						,(_GameEnvironment.screenWidth * 28) / baseWidth
						,(_GameEnvironment.screenHeight * 28) / baseHeight,100);
				frame.drawImage(starImage, 0
						,posX + (_GameEnvironment.screenWidth * 155) / baseWidth
						,posY + (_GameEnvironment.screenHeight * 20) / baseHeight
						,32 ,32
						,(_GameEnvironment.screenWidth * 28) / baseWidth
						,(_GameEnvironment.screenHeight * 28) / baseHeight,100);
			}
		}
		//Count frames of the prerace transition
		if(_GameEnvironment.screenName == "preracecareer" && _GameEnvironment.preraceTimer > 0)
		{
			// The counter runs only while positive: it reaches 2 on the first render after a click
			// and turns preraceShowing on, and at 300 it turns it off and jumps to -45, which
			// stops this block.
			_GameEnvironment.preraceTimer ++;
			if( _GameEnvironment.preraceTimer == 2)
			{
				_GameEnvironment.preraceShowing = true;
			}
			if(_GameEnvironment.preraceTimer == 300)
			{	
				_GameEnvironment.preraceShowing = false;
				_GameEnvironment.preraceTimer = -45;
			}
		}
		// Touches count only when the caller's screen is the current one and this tile's tier is
		// the page being shown.
		if( screen == _GameEnvironment.screenName )
		{
			if(careerTier == _GameEnvironment.careerPage)
			{
				if( isPointerOver( _GameEnvironment ) && _GameEnvironment.touchState != 4  )
				{
					// Only tiles whose flagsD entry is true can become pressed.
					if( _GameEnvironment2.flagsD[ careerSlot ] == true )
					{
						pressed = true;
					}
				}
				// A touchState of 4 ends a press. pressed is cleared whether or not the click
				// landed, so a drag off the track cancels it.
				if(pressed && _GameEnvironment.touchState == 4 )
				{
					if( isClicked( _GameEnvironment ) )
					{
						// Setting the timer to 1 arms the counting block above, which from the
						// next render sees "preracecareer" and sets preraceShowing when it reaches
						// 2.
						_GameEnvironment.preraceShowing = false;
						_GameEnvironment.preraceTimer = 1;
						_GameEnvironment.screenName = "preracecareer";
						_GameEnvironment.careerTrack = careerSlot;
						_GameEnvironment.careerLoaded = false;
					}

					pressed = false;
				}
			}
		}
	}
	/**
	 * Same mapping and sizes as updateCareerLayout, but writes challengeTier and challengeSlot;
	 * careerTier and careerSlot keep their values.
	 */
	public void updateChallengeLayout( int _x, int _y, int _slot, GameState _GameEnvironment )
	{
		if( _slot >= 0 && _slot <= 9 )
		{
			challengeTier = 0;
		}
		if( _slot >= 10 && _slot <= 19 )
		{
			challengeTier = 1;
		}
		if( _slot >= 20 && _slot <= 29 )
		{
			challengeTier = 2;
		}

		
		/*
		* Set position for the track 
		*/
		posX  = (_GameEnvironment.screenWidth * _x ) / baseWidth;
		posY = (_GameEnvironment.screenHeight * _y ) / baseHeight;

		
		/*
		* Set size for the track
		*/
		width   = ( _GameEnvironment.screenWidth * 100) / baseWidth;
		height = ( _GameEnvironment.screenHeight * 60 )  / baseHeight;

		
		/*
		* Touch area is the same as the track
		*/
		touchX = posX;
		touchWidth = width;
		touchY = posY;
		touchHeight = height;
		
		
		challengeSlot = _slot ;
		touchExtent = touchHeight+ touchWidth;
	}


	/**
	* Draws a challenge track and handles touches on it.
	* @param frame target to draw on
	* @param screen name of the screen this track belongs to
	* @param _GameEnvironment class which get the core game data
	* @param _GameEnvironment2 class which get the minor data
	*/
	public void renderChallenge( FrameBuffer frame, String screen, GameState _GameEnvironment, GameState2 _GameEnvironment2  )
	{
		//Load the images on first use
		if( starImage == null)
		{
			// Shares the image fields with renderCareer, so whichever render runs first loads
			// them, and its slot decides the badge.
			starImage          = _GameEnvironment.assets.getImage("public_star");
			unstarImage        = _GameEnvironment.assets.getImage("public_unstar");
			trackNoBackImage   = _GameEnvironment.assets.getImage("career_tracknowback");
			trackHaveBackImage = _GameEnvironment.assets.getImage("career_trackhaveback");
			trackUnhaveBackImage = _GameEnvironment.assets.getImage("career_trackunhaveback");

			// Picked from challengeSlot, indexing the same trackTitleImages array as the career
			// tiles.
			badgeImage         = _GameEnvironment.assets.getImage(_GameEnvironment.trackTitleImages[challengeSlot]);
			starImage.setFiltered(false);
			unstarImage.setFiltered(false);
			trackNoBackImage.setFiltered(false);
			trackHaveBackImage.setFiltered(false);
			trackUnhaveBackImage.setFiltered(false);
			badgeImage.setFiltered(false);

		}
		// Drawn only while the current screen is the challenge name and its page matches this
		// tile's tier.
		if( starImage != null && challengeType == _GameEnvironment.screenName && challengeTier == _GameEnvironment.challengePage )
		{
			// flagsG decides here what flagsD decides in career mode: the pressed or plain
			// background versus the locked one.
			if( _GameEnvironment2.flagsG[ challengeSlot ] == true)
			{
				if(pressed)
				{
					frame.drawImage( 
					trackHaveBackImage, 
					0, 
					(posX - (_GameEnvironment.screenWidth * 10) / baseWidth), 
					(posY -(_GameEnvironment.screenWidth * 10) / baseWidth), 
					64, 
					64, 
					width + (_GameEnvironment.screenWidth * 20) / baseWidth, 
					height + (_GameEnvironment.screenWidth * 20) / baseWidth ,
					100);
				}
				if( pressed == false )
				{			

					frame.drawImage(
					trackHaveBackImage, 
					0, posX, posY, 64, 64, width, height, 100);
				}
			}
			if( _GameEnvironment2.flagsG[ challengeSlot ] == false)
			{	

				frame.drawImage(
				trackUnhaveBackImage, 0, posX, posY, 64, 64, width, height, 100);
			}
			if( _GameEnvironment2.flagsC[ challengeSlot ] == true )
			{

				progressMax = (_GameEnvironment.screenWidth * 65) / 1280;
				if(timing == false)
				{
					startTime   = System.currentTimeMillis();
					timing = true;
				}
				if(timing )
				{
					nowTime   =  System.currentTimeMillis();					
					if( ( nowTime-startTime) >= stepDelay )
					{			
						timing = false;
						progress += 2;
					}
				}
				if(  progress < progressMax && progress > 0)
				{
					frame.drawImage(
					trackNoBackImage, 
					0, 
					posX - (progress / 2), 
					posY - (progress /2), 
					64, 
					64, 
					width + progress, 
					height + progress, 
					100);
				}
				if( progress >= progressMax )
				{
					progress = 0;
				}
			}

			frame.drawImage(  
			    badgeImage, 
			    0, 
			    posX + (_GameEnvironment.screenWidth * 80) / baseWidth, 
			    posY - (_GameEnvironment.screenWidth * 5) / baseWidth, 
			    128, 
			    32, 
			    ( width * 12)/10, 
			    (height *4) / 10 ,
			    100);
			// Unlike career tiles, challenge tiles get the three star outlines whether or not they
			// are unlocked.
			frame.drawImage(  
			    unstarImage, 
			    0, 
			    posX + (_GameEnvironment.screenWidth * 95)  / baseWidth, 
			    posY + (_GameEnvironment.screenHeight * 20) / baseHeight, 
			    32, 
			    32, 
			    (_GameEnvironment.screenWidth * 28) / baseWidth, 
			    (_GameEnvironment.screenHeight * 28) / baseHeight,100);
			frame.drawImage(    
			    unstarImage, 
			    0, 
			    posX + (_GameEnvironment.screenWidth * 125) / baseWidth, 
			    posY + (_GameEnvironment.screenHeight * 20) / baseHeight, 
			    32, 
			    32, 
			    (_GameEnvironment.screenWidth * 28) / baseWidth, 
			    (_GameEnvironment.screenHeight * 28) / baseHeight,100);
			frame.drawImage(  
			    unstarImage, 
			    0, 
			    posX + (_GameEnvironment.screenWidth * 155)  / baseWidth, 
			    posY + (_GameEnvironment.screenHeight * 20) / baseHeight, 
			    32, 
			    32, 
			    (_GameEnvironment.screenWidth * 28) / baseWidth, 
			    (_GameEnvironment.screenHeight * 28) / baseHeight,100);
			// The indexes value gives the number of filled stars, 1 to 3; other values leave only
			// the outlines.
			if(_GameEnvironment2.indexes[challengeSlot] == 1)
			{
				frame.drawImage(   
					starImage, 
				    0, 
				    posX + (_GameEnvironment.screenWidth * 95)  / baseWidth, 
				    posY + (_GameEnvironment.screenHeight * 20) / baseHeight, 
				    32, 
				    32, 
				    (_GameEnvironment.screenWidth * 28) / baseWidth, 
				    (_GameEnvironment.screenHeight * 28) / baseHeight,100);
			}
			if( _GameEnvironment2.indexes[challengeSlot] == 2 )
			{

				frame.drawImage(
				    starImage, 
				    0, 
				    posX + (_GameEnvironment.screenWidth * 95)  / baseWidth, 
				    posY + (_GameEnvironment.screenHeight * 20) / baseHeight, 
				    32,
				    32, 
				    (_GameEnvironment.screenWidth * 28) / baseWidth, 
				    (_GameEnvironment.screenHeight * 28) / baseHeight	,100);
				frame.drawImage(
					starImage, 
					0, 
					posX + (_GameEnvironment.screenWidth * 125) / baseWidth,
					posY + (_GameEnvironment.screenHeight * 20) / baseHeight, 
					32, 
					32, (_GameEnvironment.screenWidth * 28) / baseWidth, 
					(_GameEnvironment.screenHeight * 28) / baseHeight	,100);
			}
			if(_GameEnvironment2.indexes[challengeSlot] == 3)
			{
				frame.drawImage(  
				    starImage, 
				    0, 
				    posX + (_GameEnvironment.screenWidth * 95)  / baseWidth, 
				    posY + (_GameEnvironment.screenHeight * 20) / baseHeight, 
				    32, 
				    32, 
				    (_GameEnvironment.screenWidth * 28) / baseWidth, 
				    (_GameEnvironment.screenHeight * 28) / baseHeight	,100);
				frame.drawImage(
				    starImage, 
				    0, 
				    posX + (_GameEnvironment.screenWidth * 125)  / baseWidth, 
				    posY + (_GameEnvironment.screenHeight * 20) / baseHeight, 
				    32, 
				    32, 
				    (_GameEnvironment.screenWidth * 28) / baseWidth, 
				    (_GameEnvironment.screenHeight * 28) / baseHeight	,100);
				frame.drawImage(
				    starImage, 
				    0, 
				    posX + (_GameEnvironment.screenWidth * 155) / baseWidth, 
				    posY + (_GameEnvironment.screenHeight * 20) / baseHeight, 
				    32, 32, 
				    (_GameEnvironment.screenWidth * 28) / baseWidth,
				    (_GameEnvironment.screenHeight * 28) / baseHeight,100);				
			}
		}
		//Count frames of the prerace transition
		if( _GameEnvironment.screenName == "preracechallenge" && _GameEnvironment.preraceTimer > 0)
		{
			// Same counter as in renderCareer, run for "preracechallenge": preraceShowing on at 2,
			// off at 300, then -45.
			_GameEnvironment.preraceTimer++;
			if(_GameEnvironment.preraceTimer == 2)
			{
				_GameEnvironment.preraceShowing = true;
			}
			if(_GameEnvironment.preraceTimer == 300)
			{		
				_GameEnvironment.preraceShowing = false;
				_GameEnvironment.preraceTimer = -45;
			}
		}
		if(  screen == _GameEnvironment.screenName )
		{
			if( challengeTier == _GameEnvironment.challengePage)
			{
				// The whole press and release handling is skipped for tiles whose flagsG entry is
				// false.
				if( _GameEnvironment2.flagsG[ challengeSlot ] )
				{

					if(  isPointerOver(  _GameEnvironment ) &&  _GameEnvironment.touchState != 4 )
					{
						pressed = true;
					}
					if(  pressed && _GameEnvironment.touchState == 4)
					{
						// pressed is cleared before isClicked is checked, so a release off the
						// tile cancels the press.
						pressed = false;
						if(   isClicked(  _GameEnvironment ) )
						{
    		
							// preraceShowing is switched on at once here, while the career click
							// switches it off and leaves the counter to switch it on at 2.
							_GameEnvironment.preraceShowing = true;
							_GameEnvironment.preraceTimer = 1;
							_GameEnvironment.screenName = "preracechallenge";
							_GameEnvironment.challengeTrack = challengeSlot;
							_GameEnvironment.challengeLoaded = false;
						}
					}
				}
			}
		}
	}

}
