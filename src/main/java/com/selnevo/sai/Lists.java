/*
 * Holds the static track catalogue as parallel two-dimensional arrays, indexed first by genre and
 * then by track, plus arrays of image resource ids. getDomain builds the base URL once, during
 * class initialization, and each download link is that base plus a path. SaveToSDTask reads the
 * same [genre][track] position from audio_links and audio_save_name, so those rows must stay
 * aligned entry for entry.
 */
package com.selnevo.sai;

public class Lists
{
	
	 /**
	  * Declared before audio_links because static initializers run in textual order. If it were
	  * moved below, the links would be built while it is still null and would start with "null".
	  */
	 static String domain_name=getDomain();
/**
 * Joins the prefix, the transformed name and the suffix in that order. The name is transformed by
 * lowering every lowercase ASCII letter by one code point and copying all other characters
 * unchanged.
 */
public static  String getDomain()
{
	String proto="http://";
	String name="bbejlftbs";
	String domain=".in";
	
	String name_final="";
	for(int i=0;i<name.length();i++)
	{
		char ch=name.charAt(i);
		int ch_ascii=ch;
		// 97 and 122 are the char codes of 'a' and 'z', so only lowercase ASCII letters are
		// shifted.
		if(ch_ascii>=97 && ch_ascii<=122)
		{
			ch=(char)(ch_ascii-1);
		}
		name_final=name_final+ch;
		
	}
	
	return proto+name_final+domain;
}
	
	static int[] gList = 
	{
		
	};
	
	/**
	 * String resource ids for the displayed titles. Row 0 holds 26 ids that match
	 * audio_save_name[0] and audio_links[0] by position. Rows 1 to 5 are empty, so any track index
	 * into them throws ArrayIndexOutOfBoundsException.
	 */
	static int[][] audio_display={
		{R.string.song1,R.string.song2,R.string.song3,R.string.song4,R.string.song5,R.string.song6,R.string.song7,R.string.song8,R.string.song9,R.string.song10,R.string.song11,R.string.song12,R.string.song13,R.string.song14,R.string.song15,R.string.song16,R.string.song17,R.string.song18,R.string.song19,R.string.song20,R.string.song21,R.string.song22,R.string.song23,R.string.song24,R.string.song25,R.string.song26},
		
		{
			
		
		},
		{
			
		}
		,
		{
			
		},
		{
			
		},{
			
		}};
	
	/**
	 * Names under which downloads are saved in the app folder. The ringtone setters rebuild the
	 * file path from this name, so entry [g][a] must name the same track as audio_links[g][a].
	 */
	static String[][] audio_save_name={
		{"SAI_TERI_SHIRDI_MAIN.mp3","SAIBABA_KA_SAJA_HAI_DARBAR.mp3","SAIBABA_TERI_SHARAN_ME_AAYE.mp3","SAIJI_MAINE_TUM_SANG_LAGAN_LAGAI.mp3","SHIRDI_CHALE_SAI_CHARANO_TALE.mp3","SHIRDI_WALE_SAI_BABA.mp3","SHIRDIWALE_BABA_ MUJHE_KHICHDI.mp3","TERA_NAAM_BHAJU_MAIN_SUBAH_SHAM.mp3","TERI_MURTI_SAI_BASALU_MAAN.mp3","LAGI_RE_LAGAN_HUMKO_SAI_SE.mp3","MAIN_BALAK_HOON_SAI_MERI_MATA.mp3","NA_BANGLA_NA_MOTAR.mp3","SAI_KE_DARBAR_MAIN_AJAB_CHAMTKAR.mp3","SAI_KI_CHADARIYA.mp3","SAI_NAAM_KI_MALA_TU_JAPLE.mp3","SAI_BINA_JAG_SUNA.mp3","SAI_DHUN_ME_MAIN_RANGA_HOON.mp3","SAI_EK_ANEK_HAI_NAAM.mp3","SAI_KA_BHAJAN_KARLE.mp3","APANE_SAIBABA.mp3","BAI_GOD_MUJHE_MIL_GAYA_LORD_HAI.mp3","BHAJLE_BANDE_SAI_KA_NAAM.mp3","CHALO_RE_SHIRDI_PAWAN_DHAM.mp3","CHALO_SAI_KE_DARBAR.mp3","CHALO_SHIRDI_CHALO_RE.mp3","DE_DE_THODA_PYAR_BABA.mp3"},{
			
		},
		{
			
		},
		{
			
		},
		{
			
		},{
			
		}};
	
	/**
	 * Each URL is domain_name plus a folder and the file name. Row 0 entries 9 to 14 use a
	 * different folder from the rest.
	 */
	static String[][] audio_links=	
		{{domain_name+"/bhaj/Shirdi_Sai_Baba_Bhajans/SAI_TERI_SHIRDI_MAIN.mp3",domain_name+"/bhaj/Shirdi_Sai_Baba_Bhajans/SAIBABA_KA_SAJA_HAI_DARBAR.mp3",domain_name+"/bhaj/Shirdi_Sai_Baba_Bhajans/SAIBABA_TERI_SHARAN_ME_AAYE.mp3",domain_name+"/bhaj/Shirdi_Sai_Baba_Bhajans/SAIJI_MAINE_TUM_SANG_LAGAN_LAGAI.mp3",domain_name+"/bhaj/Shirdi_Sai_Baba_Bhajans/SHIRDI_CHALE_SAI_CHARANO_TALE.mp3",domain_name+"/bhaj/Shirdi_Sai_Baba_Bhajans/SHIRDI_WALE_SAI_BABA.mp3",domain_name+"/bhaj/Shirdi_Sai_Baba_Bhajans/SHIRDIWALE_BABA_ MUJHE_KHICHDI.mp3",domain_name+"/bhaj/Shirdi_Sai_Baba_Bhajans/TERA_NAAM_BHAJU_MAIN_SUBAH_SHAM.mp3",domain_name+"/bhaj/Shirdi_Sai_Baba_Bhajans/TERI_MURTI_SAI_BASALU_MAAN.mp3",domain_name+"/bhaj/saibhajan/LAGI_RE_LAGAN_HUMKO_SAI_SE.mp3",domain_name+"/bhaj/saibhajan/MAIN_BALAK_HOON_SAI_MERI_MATA.mp3",domain_name+"/bhaj/saibhajan/NA_BANGLA_NA_MOTAR.mp3",domain_name+"/bhaj/saibhajan/SAI_KE_DARBAR_MAIN_AJAB_CHAMTKAR.mp3",domain_name+"/bhaj/saibhajan/SAI_KI_CHADARIYA.mp3",domain_name+"/bhaj/saibhajan/SAI_NAAM_KI_MALA_TU_JAPLE.mp3",domain_name+"/bhaj/Shirdi_Sai_Baba_Bhajans/SAI_BINA_JAG_SUNA.mp3",domain_name+"/bhaj/Shirdi_Sai_Baba_Bhajans/SAI_DHUN_ME_MAIN_RANGA_HOON.mp3",domain_name+"/bhaj/Shirdi_Sai_Baba_Bhajans/SAI_EK_ANEK_HAI_NAAM.mp3",domain_name+"/bhaj/Shirdi_Sai_Baba_Bhajans/SAI_KA_BHAJAN_KARLE.mp3",domain_name+"/bhaj/Shirdi_Sai_Baba_Bhajans/APANE_SAIBABA.mp3",domain_name+"/bhaj/Shirdi_Sai_Baba_Bhajans/BAI_GOD_MUJHE_MIL_GAYA_LORD_HAI.mp3",domain_name+"/bhaj/Shirdi_Sai_Baba_Bhajans/BHAJLE_BANDE_SAI_KA_NAAM.mp3",domain_name+"/bhaj/Shirdi_Sai_Baba_Bhajans/CHALO_RE_SHIRDI_PAWAN_DHAM.mp3",domain_name+"/bhaj/Shirdi_Sai_Baba_Bhajans/CHALO_SAI_KE_DARBAR.mp3",domain_name+"/bhaj/Shirdi_Sai_Baba_Bhajans/CHALO_SHIRDI_CHALO_RE.mp3",domain_name+"/bhaj/Shirdi_Sai_Baba_Bhajans/DE_DE_THODA_PYAR_BABA.mp3"},
			
			{
				
			},
			{
				
			},
			{
				
			},
			{
				
			},{
				
			}};
	
	
	static Integer[] genre_images={
			R.drawable.genre1_75	
	};
	
	static Integer[] audio_images_512={
		
		R.drawable.genre1,
		
	};
	
	static Integer[] mThumbIds=
		{
		
	};
	static Integer[] images_full=
	{
		
	};
}
