/*
 * Holds one match's settings: an id, the two team names, the player's team, the ball count, runs
 * required and wickets, all fixed at construction. Separate setters hold the playing side and the
 * batting and bowling team indices.
 */
package unnamed;


public final class MatchInfo
{
		
	private	int	playingSide;
	private int matchId;
	private String teamA;
	private String teamB;
	private String playerTeam;
	private int balls;
	private int runsRequired;
	private int wickets;
	/**
	 * Set separately from the constructor, so they stay 0 until the setters run.
	 */
	private int batTeamIndex;
	private int ballTeamIndex;

	public final int getBallTeamIndex()
	{
		return ballTeamIndex;
	}
	
	public final int getBatTeamIndex()
	{
		System.out.println("getbat team index challenge " + batTeamIndex);
		return batTeamIndex;
	}

	public final void setBatTeamIndex(int t)
	{
		System.out.println("setbat team index challenge " + t);
		batTeamIndex = t;
	}
	
	public final void setBallTeamIndex(int t)
	{
		ballTeamIndex = t;
	}
	
	/**
	 * Stores the values as given; no range checks, so zero balls, runs or wickets are accepted.
	 */
	public MatchInfo(int matchId, String teamA, String teamB, String playerTeam, int balls, int runsRequired, int wickets)
	{
		this.matchId = matchId;
		this.teamA = teamA;
		this.teamB = teamB;
		this.playerTeam = playerTeam;
		this.balls = balls;
		this.runsRequired = runsRequired;
		this.wickets = wickets;
	}
	
	/**
	 * Leaves every number at 0 and every team name null.
	 */
	public MatchInfo()
	{
	}
	
	/**
	 * Stored as given with no range check.
	 */
	public final void setPlayingSide(int s)
	{
		System.out.println("playing side " + s);
		playingSide = s;
	}
			
	public final int getPlayingSide()
	{
		return playingSide;
	}	
	
	public final int getBalls()
	{
		return balls;
	}
	
	public final int getMatchId()
	{
		return matchId;
	}	
	
	public final int getRunsRequired()
	{
		return runsRequired;
	}	
	
	public final String getPlayerTeam()
	{
		return playerTeam;
	}
	
	public final int getWickets()
	{
		return wickets;
	}
	
	public final String getTeamA()
	{
		return teamA;
	}
	
	public final String getTeamB()
	{
		return teamB;
	}

}
