/*
 * DossierMedical is a patient's medical record: blood group, electrophoresis result and the
 * clinical history gathered around it. It owns the required link to its Patient. Consultations,
 * antecedents, soins, exam bons and ordonnances each point back to it as owned children. Only the
 * antecedents are fetched eagerly and serialized with the record; the other lists load on access
 * and are left out of JSON. setAntecedents is the one list setter that maintains back-references.
 */
package org.syvilix.gestiondespatients.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

/**
 * Deleting a dossier cascades to every consultation, antecedent, soin, bon and ordonnance it
 * holds.
 */
@Entity
@Table(name = "dossier_medical")
public class DossierMedical {
	

@Id
@GeneratedValue
@Column(nullable=false,unique=true)
private Long id;

@Column(name = "groupe_sanguin")
private String groupeSanguin;

@Column(name = "electrophorese")
private String electrophorese;
/**
 * Filled by the persistence callbacks below rather than by callers.
 */
@Column(name = "date_creation")
private Date dateCreation;

@Column(name = "date_modification")
private Date dateModification;

/**
 * Owning, non-null join: a dossier needs its Patient set before it is persisted, since the
 * patient_id column is declared not null.
 */
@OneToOne
@JoinColumn(name = "patient_id", nullable = false)
private Patient patient;

@JsonIgnore
@OneToMany(mappedBy = "dossierMedical", orphanRemoval = true, cascade = CascadeType.ALL)
private List<Consultation> consultations = new ArrayList<>();

/**
 * Eager and serialized, so loading or returning a dossier always brings its antecedents with it;
 * the other collections stay lazy and hidden.
 */
@OneToMany(mappedBy = "dossierMedical", orphanRemoval = true, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
private List<Antecedent> antecedents = new ArrayList<>();

@JsonIgnore
@OneToMany(mappedBy = "dossierMedical", orphanRemoval = true, cascade = CascadeType.ALL)
private List<Soin> soins = new ArrayList<>();

@JsonIgnore
@OneToMany(mappedBy = "dossierMedical", orphanRemoval = true, cascade = CascadeType.ALL)
private List<BonExamen> bonsExamens = new ArrayList<>();

@JsonIgnore
@OneToMany(mappedBy = "dossierMedical", orphanRemoval = true, cascade = CascadeType.ALL)
private List<Ordonnance> ordonnances = new ArrayList<>();



    








	/**
	 * Sets the creation time on the first insert, replacing any value passed in; dateModification
	 * stays null until an update.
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
	 * Clears and then refills the same list, so orphan removal can delete any antecedents that
	 * were left out. Each incoming antecedent is bound to this dossier because Antecedent holds
	 * the foreign key. Null or an empty list removes them all. A list obtained from
	 * getAntecedents() is emptied before it is read.
	 */
	public void setAntecedents(List<Antecedent> antecedents) {
		this.antecedents.clear();
		if (antecedents != null) {

			for (Antecedent antecedent : antecedents) {
				antecedent.setDossierMedical(this);
				this.getAntecedents().add(antecedent);
			}
		}
		
	}



		


	public DossierMedical( final Long id,final String groupeSanguin,final String electrophorese,final Date dateCreation,final Date dateModification,final Patient patient,final List<Consultation> consultations,final List<Antecedent> antecedents,final List<Soin> soins,final List<BonExamen> bonsExamens,final List<Ordonnance> ordonnances){
		this.id= id;
		this.groupeSanguin= groupeSanguin;
		this.electrophorese= electrophorese;
		this.dateCreation= dateCreation;
		this.dateModification= dateModification;
		this.patient= patient;
		this.consultations= consultations;
		this.antecedents= antecedents;
		this.soins= soins;
		this.bonsExamens= bonsExamens;
		this.ordonnances= ordonnances;
		
	}
	
	
	public DossierMedical(){
	}
	
	public Long getId(){
	return id;
	}
	
	public String getGroupeSanguin(){
	return groupeSanguin;
	}
	
	public String getElectrophorese(){
	return electrophorese;
	}
	
	public Date getDateCreation(){
	return dateCreation;
	}
	
	public Date getDateModification(){
	return dateModification;
	}
	
	public Patient getPatient(){
	return patient;
	}
	
	public List<Consultation> getConsultations(){
	return consultations;
	}
	
	public List<Antecedent> getAntecedents(){
	return antecedents;
	}
	
	public List<Soin> getSoins(){
	return soins;
	}
	
	public List<BonExamen> getBonsExamens(){
	return bonsExamens;
	}
	
	public List<Ordonnance> getOrdonnances(){
	return ordonnances;
	}
	
	
	public void setId(final Long id){
	 this.id = id;
	}
	
	public void setGroupeSanguin(final String groupeSanguin){
	 this.groupeSanguin = groupeSanguin;
	}
	
	public void setElectrophorese(final String electrophorese){
	 this.electrophorese = electrophorese;
	}
	
	public void setDateCreation(final Date dateCreation){
	 this.dateCreation = dateCreation;
	}
	
	public void setDateModification(final Date dateModification){
	 this.dateModification = dateModification;
	}
	
	
	public void setPatient(final Patient patient){
	 this.patient = patient;
	}
	
	
	/**
	 * This setter and the three below replace the list reference and set no back-references, so
	 * each child must already point at this dossier to be linked when saved.
	 */
	@JsonIgnore
	public void setConsultations(final List<Consultation> consultations){
	 this.consultations = consultations;
	}
	
	
	
	@JsonIgnore
	public void setSoins(final List<Soin> soins){
	 this.soins = soins;
	}
	
	
	@JsonIgnore
	public void setBonsExamens(final List<BonExamen> bonsExamens){
	 this.bonsExamens = bonsExamens;
	}
	
	
	@JsonIgnore
	public void setOrdonnances(final List<Ordonnance> ordonnances){
	 this.ordonnances = ordonnances;
	}
	
	
	

}
