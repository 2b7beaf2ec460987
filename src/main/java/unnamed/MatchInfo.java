package unnamed;


/**
 * Plain holder for one match's settings and for which side bats, bowls and plays; the no-argument
 * constructor leaves the numbers 0 and the strings null.
 */
public final class MatchInfo
{
		
	private	int	playingSide;
	private int matchId;
	private String teamA;
	private String teamB;
	private String venue;
	private int overs;
	private int playersPerSide;
	private int ballsPerOver;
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
	 * Stores the values as given; no range checks, so zero overs or players are accepted.
	 */
	public MatchInfo(int mid, String a, String b, String venue, int ov, int plsSide, int bPerOv)
	{
		matchId = mid;
		teamA = a;
		teamB = b;
		this.venue = venue;
		overs = ov;
		playersPerSide = plsSide;
		ballsPerOver = bPerOv;
	}
	
	public MatchInfo()
	{
	}
	
	public final void setPlayingSide(int s)
	{
		System.out.println("playing side " + s);
		playingSide = s;
	}
			
	public final int getPlayingSide()
	{
		return playingSide;
	}	
	
	public final int getOvers()
	{
		return overs;
	}
	
	public final int getMatchId()
	{
		return matchId;
	}	
	
	public final int getPlayersPerSide()
	{
		return playersPerSide;
	}	
	
	public final String getVenue()
	{
		return venue;
	}
	
	public final int getBallsPerOver()
	{
		return ballsPerOver;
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
