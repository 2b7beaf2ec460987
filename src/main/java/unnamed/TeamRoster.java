/*
 * Builds team and roster arrays for eight teams as locals in a static block and in the
 * constructor; none is kept in a field, so each lives only while its block runs. TEAMS and the
 * other arrays with eight entries or rows share that length, so one index from 0 to 7 reaches an
 * entry in each. RatingTable extends this class, so every RatingTable runs this constructor too.
 */
package unnamed;

import java.util.Vector;

public class TeamRoster {

    static
    {
        // The t and selection prefixed arrays below append these same names, apart from the case
        // of one letter in the sixth.
        final String[] TEAMS = {
                "Australia","England","India","NewZealand","Pakistan","SouthAfrica","SriLanka","WestIndies"
        };

    }

    public TeamRoster()
    {
        // Eleven values, each from 0 to 3, as many as a ROSTERS row has names.
        final int[] INNINGS_SCORES = {
                0, 1, 0, 1, 2, 3, 2, 3, 0, 1, 2
        };

        // Eight rows of eleven names each; the first name of the first row starts with a space.
        final String[][] ROSTERS = {
                {" A Phinche","A Vogse","G Baile","M Clarki","P Huges","S Marse","M Vade","J Polkner","S Vatson","G Maxvel","C McKey"},
                {"E Morghun","J Rute","J Totte","K Peetersun","M Karberry","J Batler","L Right","R Vopara","B Bankin","C Geordan","S Phin"},
                {"A Sahane","C Pugara","Rohit Varma","S Bhawan","Sukesh Raina","Wirat Kehli","A Ravudu","D Kartikey","P Rasal","R Jadega","Shami Mohd"},
                {"D Phynn","D Brown","Kame W","M Juptill","Ross Taylor","B MacMullum","KV Veyk","D Wetori","Chris Martin","N Vagmer","T Methula"},
                {"Asad Rafiq","Mazhar Ali","F Istaqbal","K Manboor","Nisbah-Al-Haq","S Nasood","Y Kahan","A Aknal","M Hakeez","A Rehnam","K Badil"},
                {"A Phetersan","D Alghari","G Snith","H Amala","JP Puminy","AB Killiers","T Tolecile","Faf du Plessis","J Kallish","V Filandra","Pale Steny"},
                {"L Thiriman","M Jawardena","T Delshin","D Chankimal","K Cangakrara","K Pherera","A Pherera","J Nendhis","T Pherera","A Nathews","L Nalinga"},
                {"D Pravo","L Simoons","M Sanueles","J Charly","Chris Jayle","C Parnwell","D Swamy","D Bhravo","K Phollard","S Padree","S Jabriel"}
        };

        // Same shape as ROSTERS and equal to it except for two longer names, at index 3 of the
        // third row and index 10 of the fifth.
        final String[][] ROSTERS_CORRECTED = {
                {" A Phinche","A Vogse","G Baile","M Clarki","P Huges","S Marse","M Vade","J Polkner","S Vatson","G Maxvel","C McKey"},
                {"E Morghun","J Rute","J Totte","K Peetersun","M Karberry","J Batler","L Right","R Vopara","B Bankin","C Geordan","S Phin"},
                {"A Sahane","C Pugara","Rohit Varma","Shikhar Bhawan","Sukesh Raina","Wirat Kehli","A Ravudu","D Kartikey","P Rasal","R Jadega","Shami Mohd"},
                {"D Phynn","D Brown","Kame W","M Juptill","Ross Taylor","B MacMullum","KV Veyk","D Wetori","Chris Martin","N Vagmer","T Methula"},
                {"Asad Rafiq","Mazhar Ali","F Istaqbal","K Manboor","Nisbah-Al-Haq","S Nasood","Y Kahan","A Aknal","M Hakeez","A Rehnam","Kehsan Badil"},
                {"A Phetersan","D Alghari","G Snith","H Amala","JP Puminy","AB Killiers","T Tolecile","Faf du Plessis","J Kallish","V Filandra","Pale Steny"},
                {"L Thiriman","M Jawardena","T Delshin","D Chankimal","K Cangakrara","K Pherera","A Pherera","J Nendhis","T Pherera","A Nathews","L Nalinga"},
                {"D Pravo","L Simoons","M Sanueles","J Charly","Chris Jayle","C Parnwell","D Swamy","D Bhravo","K Phollard","S Padree","S Jabriel"}
        };

        // Each entry is the TEAMS name with a t prefix, but the sixth has a lower-case a where
        // TEAMS has an upper-case one.
        final String[] TEAM_TITLES = {
                "tAustralia",
                "tEngland",
                "tIndia",
                "tNewZealand",
                "tPakistan",
                "tSouthafrica",
                "tSriLanka",
                "tWestIndies"
        };

        // The same names with a selection prefix, again with the lower-case a in the sixth entry.
        final String[] SELECTION_TITLES = {
                "selectionAustralia",
                "selectionEngland",
                "selectionIndia",
                "selectionNewZealand",
                "selectionPakistan",
                "selectionSouthafrica",
                "selectionSriLanka",
                "selectionWestIndies"
        };

        // Every code is three characters long; the two-letter ones carry a leading space to reach
        // that width.
        final String[] TEAM_NAMES = {
                "Aus","Eng","Ind"," NZ","Pak"," SA"," SL"," WI"
        };

        // Each entry wraps the matching TEAMS name, case included, between the same fixed prefix
        // and suffix.
        final String[] PLAYER_COLLECTIONS = {
                "m_pAustraliaPlayers",
                "m_pEnglandPlayers",
                "m_pIndiaPlayers",
                "m_pNewZealandPlayers",
                "m_pPakistanPlayers",
                "m_pSouthAfricaPlayers",
                "m_pSriLankaPlayers",
                "m_pWestIndiesPlayers"
        };

        // Held as strings, in rising numeric order.
        final String[] OVERS_TITLES = {
                "5","7","10"
        };

        final String[] INNING_TYPES = {
                "Batting","Bowlling"
        };

        // A new, empty Vector that, like the arrays, is local to the constructor.
        Vector pTeamOne = new Vector();
    }
}
