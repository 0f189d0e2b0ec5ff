/*
 * Consultation holds one patient visit: the motive, diagnostic, place, price and share paid by the
 * patient, its state, and the Symptome rows noted during it. It owns its links to a Service, a
 * DossierMedical and a PersonnelMedical. Facture, BonExamen and Ordonnance reference it from their
 * side and are hidden from JSON. Symptoms are owned children that are saved and deleted with the
 * consultation, and setSymptomes keeps their back-references in step. The persistence callbacks
 * set the creation and modification times.
 */
package org.syvilix.gestiondespatients.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.syvilix.gestiondespatients.type.EtatOperation;

@Entity
@Table(name = "consultation")
public class Consultation{

@Id
@GeneratedValue
@Column(nullable=false,unique=true)
private Long id;

private String diagnostic;

private String motif;

@Column(name = "lieu")
private String lieu;

/**
 * Both amounts start at 0.0 on a new instance instead of null; the all-args constructor and the
 * setters can still store null here.
 */
@Column(name = "prix")
private Double prix=0.0;

@Column(name = "part_payee_par_patient")
private Double partPayeeParPatient=0.0;

/**
 * Stored as the constant's name, so renaming an EtatOperation constant leaves existing rows that
 * use the old name unreadable.
 */
@Enumerated(EnumType.STRING)
private EtatOperation etat;

@Column(name = "date_creation")
@Temporal(TemporalType.TIMESTAMP)
private Date dateCreation;

@Column(name = "date_modification")
@Temporal(TemporalType.TIMESTAMP)
private Date dateModification;

/**
 * Inverse side, like bonExamen and ordonnance below: setting these fields alone writes no foreign
 * key. Deleting the consultation deletes its facture as well.
 */
@JsonIgnore
@OneToOne(mappedBy = "consultation", cascade = CascadeType.REMOVE)
private Facture facture;

@JsonIgnore
@OneToOne(mappedBy = "consultation")
private BonExamen bonExamen;

@JsonIgnore
@OneToOne(mappedBy = "consultation")
private Ordonnance ordonnance;

/**
 * Unlike the three inverse links above, these owning links are serialized, so JSON output nests
 * the service, the dossier and the staff member.
 */
@ManyToOne
@JoinColumn(name = "service_id")
private Service service;

@ManyToOne
@JoinColumn(name = "dossier_medical_id")
private DossierMedical dossierMedical;

@ManyToOne
@JoinColumn(name = "personnel_medical_id")
private PersonnelMedical personnelMedical;

/**
 * Owned children: removing a Symptome from this list deletes it at flush, and the same list
 * instance must be kept for that removal to be tracked.
 */
@OneToMany(mappedBy = "consultation", orphanRemoval = true, cascade = CascadeType.ALL)
private List<Symptome> symptomes = new ArrayList<>();



    








	/**
	 * Overwrites any creation date set earlier, so the stored value is the insert time.
	 */
	@PrePersist
	protected void onCreate(){
		dateCreation=new Date();
	}
	@PreUpdate
	protected void onUpdate(){
		dateModification=new Date();
	}
	/**
	 * Clears first, so a null or empty argument removes every symptom; for example, passing null
	 * to a consultation with three symptoms leaves it with none, and orphan removal deletes the
	 * three rows. Each incoming Symptome is pointed at this consultation because it holds the
	 * foreign key. Pass a separate list: the list returned by getSymptomes() is emptied before the
	 * loop reads it.
	 */
	public void setSymptomes(List<Symptome> symptomes) {
		this.symptomes.clear();
		if (symptomes != null) {

			for (Symptome symptome : symptomes) {
				symptome.setConsultation(this);
				this.getSymptomes().add(symptome);
			}
		}
		
	}



		


	/**
	 * Assigns the symptomes list directly, without the back-references that setSymptomes sets.
	 */
	public Consultation( final Long id,final String diagnostic,final String motif,final String lieu,final Double prix,final Double partPayeeParPatient,final EtatOperation etat,final Date dateCreation,final Date dateModification,final Facture facture,final BonExamen bonExamen,final Ordonnance ordonnance,final Service service,final DossierMedical dossierMedical,final PersonnelMedical personnelMedical,final List<Symptome> symptomes){
		this.id= id;
		this.diagnostic= diagnostic;
		this.motif= motif;
		this.lieu= lieu;
		this.prix= prix;
		this.partPayeeParPatient= partPayeeParPatient;
		this.etat= etat;
		this.dateCreation= dateCreation;
		this.dateModification= dateModification;
		this.facture= facture;
		this.bonExamen= bonExamen;
		this.ordonnance= ordonnance;
		this.service= service;
		this.dossierMedical= dossierMedical;
		this.personnelMedical= personnelMedical;
		this.symptomes= symptomes;
		
	}
	
	
	public Consultation(){
	}
	
	public Long getId(){
	return id;
	}
	
	public String getDiagnostic(){
	return diagnostic;
	}
	
	public String getMotif(){
	return motif;
	}
	
	public String getLieu(){
	return lieu;
	}
	
	public Double getPrix(){
	return prix;
	}
	
	public Double getPartPayeeParPatient(){
	return partPayeeParPatient;
	}
	
	public EtatOperation getEtat(){
	return etat;
	}
	
	public Date getDateCreation(){
	return dateCreation;
	}
	
	public Date getDateModification(){
	return dateModification;
	}
	
	public Facture getFacture(){
	return facture;
	}
	
	public BonExamen getBonExamen(){
	return bonExamen;
	}
	
	public Ordonnance getOrdonnance(){
	return ordonnance;
	}
	
	public Service getService(){
	return service;
	}
	
	public DossierMedical getDossierMedical(){
	return dossierMedical;
	}
	
	public PersonnelMedical getPersonnelMedical(){
	return personnelMedical;
	}
	
	public List<Symptome> getSymptomes(){
	return symptomes;
	}
	
	
	public void setId(final Long id){
	 this.id = id;
	}
	
	public void setDiagnostic(final String diagnostic){
	 this.diagnostic = diagnostic;
	}
	
	public void setMotif(final String motif){
	 this.motif = motif;
	}
	
	public void setLieu(final String lieu){
	 this.lieu = lieu;
	}
	
	public void setPrix(final Double prix){
	 this.prix = prix;
	}
	
	public void setPartPayeeParPatient(final Double partPayeeParPatient){
	 this.partPayeeParPatient = partPayeeParPatient;
	}
	
	public void setEtat(final EtatOperation etat){
	 this.etat = etat;
	}
	
	public void setDateCreation(final Date dateCreation){
	 this.dateCreation = dateCreation;
	}
	
	public void setDateModification(final Date dateModification){
	 this.dateModification = dateModification;
	}
	
	
	@JsonIgnore
	public void setFacture(final Facture facture){
	 this.facture = facture;
	}
	
	
	@JsonIgnore
	public void setBonExamen(final BonExamen bonExamen){
	 this.bonExamen = bonExamen;
	}
	
	
	@JsonIgnore
	public void setOrdonnance(final Ordonnance ordonnance){
	 this.ordonnance = ordonnance;
	}
	
	
	
	public void setService(final Service service){
	 this.service = service;
	}
	
	
	public void setDossierMedical(final DossierMedical dossierMedical){
	 this.dossierMedical = dossierMedical;
	}
	
	
	public void setPersonnelMedical(final PersonnelMedical personnelMedical){
	 this.personnelMedical = personnelMedical;
	}
	
	
	

}
